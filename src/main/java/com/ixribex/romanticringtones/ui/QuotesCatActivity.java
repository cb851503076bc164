/*
 * Shows a vertical list of categories read from the "categories" table, each card with a name and
 * an icon chosen by list position from R.array.random_imgs. Tapping a card passes the category id
 * and name to QuotesCatClickListener. onCreate starts loading an interstitial ad into a field,
 * which is cleared to null on failure, and a banner that stays hidden until it loads. It then
 * opens the shared DatabaseHelper readable, copies every row into ListEntry objects, and closes
 * the cursor and the database before building the adapter from that list.
 */
package com.ixribex.romanticringtones.ui;

import android.annotation.SuppressLint;
import android.content.res.TypedArray;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.database.DatabaseHelper;
import app.listeners.QuotesCatClickListener;
import app.listeners.PlayScreenClickListener;
import app.ringtone.ListEntry;

import com.daksh.romanticringtones.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.util.ArrayList;

public class QuotesCatActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    /**
     * Holds the loaded interstitial, or null before loading completes or after a load failure.
     */
    public InterstitialAd interstitialAd;
    public AdView adView;
    public RecyclerView recyclerView;


    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quotes_cat_view);
        loadInterstitialAd();
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        // The banner stays hidden until onAdLoaded shows it, so a failed load takes up no space.
        this.adView.setVisibility(View.GONE);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                QuotesCatActivity.this.adView.setVisibility(View.VISIBLE);
            }
        });
        findViewById(R.id.back).setOnClickListener(new PlayScreenClickListener(this));
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        // The helper is created once on first use from the application context and then shared
        // with QuotesListActivity through the same static field.
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(getApplicationContext());
        }
        DatabaseHelper mydb = DatabaseHelper.instance;
        SQLiteDatabase readableDatabase = mydb.getReadableDatabase();
        // The open database is stored on the helper and closed below, once all rows are copied.
        mydb.database = readableDatabase;
        // No selection or ordering is given, so all rows come back in storage order. Columns are
        // read by index: 0 is id, 1 is name and 2 is ic.
        Cursor query = readableDatabase.query("categories", new String[]{"id", "name", "ic"}, null, null, null, null, null);
        ArrayList<ListEntry> categories = new ArrayList<>();
        // moveToFirst returns false for an empty table, leaving an empty list and an empty
        // RecyclerView.
        if (query != null && query.moveToFirst()) {
            do {
                categories.add(new ListEntry(query.getInt(0), query.getString(1), query.getString(2)));
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        // Closing is safe for the list because the adapter uses only the copied ListEntry objects,
        // not the cursor.
        mydb.database.close();
        CategoryAdapter categoryAdapter = new CategoryAdapter(categories);
        this.recyclerView.setAdapter(categoryAdapter);
    }

    /**
     * Loading is asynchronous; the callbacks below only store or clear the field.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Interstitial_AD), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                QuotesCatActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                QuotesCatActivity.this.interstitialAd = ad;
            }
        });
    }

    public class CategoryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public ArrayList<ListEntry> categories;
        /**
         * Drawable resource ids indexed by list position, resolved once in the constructor.
         */
        public final int[] iconIds;

        public class CategoryViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public ImageView iconView;
            public TextView messageView;

            public CategoryViewHolder(View view) {
                super(view);
                this.messageView = view.findViewById(R.id.msg);
                this.cardView = view.findViewById(R.id.mainLyt);
                this.iconView = view.findViewById(R.id.ic);
            }
        }

        @Override
        public int getItemCount() {
            return this.categories.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            CategoryViewHolder categoryViewHolder = (CategoryViewHolder) holder;
            String label = this.categories.get(position).label;
            int id = this.categories.get(position).id;
            categoryViewHolder.messageView.setText(label);
            // The listener receives this adapter along with the category's id and label.
            categoryViewHolder.cardView.setOnClickListener(new QuotesCatClickListener(this,
                    id, label));
            // R.array.random_imgs needs at least as many entries as there are categories, because
            // the position indexes it directly.
            categoryViewHolder.iconView.setImageResource(this.iconIds[position]);
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new CategoryViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quotes_cat_item, viewGroup, false));
        }

        /**
         * getResourceId(i, 0) yields 0 for an entry that is not a resource reference. recycle
         * releases the TypedArray once the ids are copied out.
         */
        public CategoryAdapter(ArrayList<ListEntry> arrayList) {
            this.categories = arrayList;
            TypedArray obtainTypedArray = QuotesCatActivity.this.getResources().obtainTypedArray(R.array.random_imgs);
            this.iconIds = new int[obtainTypedArray.length()];
            for (int i = 0; i < this.iconIds.length; i++) {
                this.iconIds[i] = obtainTypedArray.getResourceId(i, 0);
            }
            obtainTypedArray.recycle();
        }
    }
}
