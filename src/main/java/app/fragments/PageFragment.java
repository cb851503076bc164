package app.fragments;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.HostActivity;
import app.ringtone.DividerItemDecoration;
import app.ringtone.Ringtone;
import app.ringtone.RingtoneAdapter;
import app.ringtone.RingtoneListItem;

import db.SongDbManager;

import java.util.ArrayList;

/** One page of the main screen: the ringtones of songs.category pageNumber. */
public class PageFragment extends Fragment {
    public int pageNumber;
    public HostActivity host;
    public RecyclerView recyclerView;

    // A fragment the system recreates gets its page back from its saved state and its host from
    // the activity, as the pager adapter sets neither on it
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (savedInstanceState != null) {
            pageNumber = savedInstanceState.getInt("pageNumber");
        }
        if (host == null) {
            host = (HostActivity) requireActivity();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt("pageNumber", pageNumber);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        recyclerView = new RecyclerView(inflater.getContext());
        recyclerView.setLayoutManager(new LinearLayoutManager(inflater.getContext(), 1, false));
        recyclerView.addItemDecoration(new DividerItemDecoration(Color.LTGRAY, 2f));
        return recyclerView;
    }

    // Rebinds the list from the table, so no row shows as playing
    @Override
    public void onResume() {
        super.onResume();
        ArrayList<RingtoneListItem> ringtones = new ArrayList<>();
        SQLiteDatabase database = new SongDbManager(requireContext()).helper.getReadableDatabase();
        Cursor cursor = database.query("songs", new String[]{"name", "showName"}, "category = ?",
                new String[]{String.valueOf(pageNumber)}, null, null, "id");
        while (cursor.moveToNext()) {
            Ringtone ringtone = new Ringtone();
            ringtone.resourceName = cursor.getString(0);
            ringtone.title = cursor.getString(1);
            ringtones.add(ringtone);
        }
        cursor.close();
        database.close();
        recyclerView.setAdapter(new RingtoneAdapter(ringtones, host));
    }
}
