package app.listeners;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the play screen. */
public class BaseActivity extends AppCompatActivity {
}
