package compat;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the splash screen. */
public class BaseCompatActivity extends AppCompatActivity {
}
