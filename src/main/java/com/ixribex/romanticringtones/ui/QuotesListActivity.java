/*
 * Lists the quotes of one category. The category id comes from the intent extra "id" (0 when
 * absent), and the extra "name" becomes the title. onCreate queries the "quotes" table for rows
 * whose category matches, decrypts each msg with QuoteCipher.decrypt, and shows the plain texts in
 * a vertical RecyclerView. Tapping a card goes to QuotesListClickListener. showOptionsDialog opens
 * a title-less dialog whose copy and share rows both use QuoteShareClickListener with the quote
 * and the dialog. Ads load as in the category screen: an interstitial into a field and a banner
 * that appears once loaded.
 */
package com.ixribex.romanticringtones.ui;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.crypto.QuoteCipher;
import app.database.DatabaseHelper;
import app.listeners.QuotesListClickListener;
import app.listeners.QuoteShareClickListener;
import app.listeners.ShareClickListener;

import com.daksh.romanticringtones.R;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import java.io.IOException;
import java.security.GeneralSecurityException;
import java.util.ArrayList;

public class QuotesListActivity extends AppCompatActivity {
    public static final int DEFAULT_VALUE = 0;
    public AdView adView;
    /**
     * Holds the loaded interstitial, or null before loading completes or after a failure.
     */
    public InterstitialAd interstitialAd;
    public RecyclerView recyclerView;


    /**
     * Asynchronous; the callbacks only store or clear interstitialAd.
     */
    public final void loadInterstitialAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        InterstitialAd.load(this, getString(R.string.Interstitial_AD), adRequest, new InterstitialAdLoadCallback() {
            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                QuotesListActivity.this.interstitialAd = null;
            }

            @Override
            public void onAdLoaded(InterstitialAd ad) {
                QuotesListActivity.this.interstitialAd = ad;
            }
        });
    }

    public class QuoteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public Context context;
        public ArrayList<String> quotes;

        public class QuoteViewHolder extends RecyclerView.ViewHolder {
            public CardView cardView;
            public TextView messageView;

            public QuoteViewHolder(View view) {
                super(view);
                this.messageView = view.findViewById(R.id.msg);
                this.cardView = view.findViewById(R.id.mainLyt);
            }
        }

        @Override
        public int getItemCount() {
            return this.quotes.size();
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, @SuppressLint("RecyclerView") int position) {
            QuoteViewHolder quoteViewHolder = (QuoteViewHolder) holder;
            // Entries are already decrypted plain text, so no decryption happens during binding.
            String str = this.quotes.get(position);
            quoteViewHolder.messageView.setText(str);
            // The listener receives this adapter and the quote text.
            quoteViewHolder.cardView.setOnClickListener(new QuotesListClickListener(this, str));
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            return new QuoteViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.quotes_item, viewGroup, false));
        }

        public QuoteAdapter(Context context, ArrayList<String> quotes) {
            this.context = context;
            // Keeps the caller's list itself, so any later change to it shows only after the
            // adapter is notified.
            this.quotes = quotes;
        }
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.quotes_list_view);
        loadInterstitialAd();
        this.adView = findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().build());
        // Hidden until onAdLoaded, so a failed banner takes up no space.
        this.adView.setVisibility(View.GONE);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                QuotesListActivity.this.adView.setVisibility(View.VISIBLE);
            }
        });
        TextView textView = findViewById(R.id.titleTxt);
        findViewById(R.id.back).setOnClickListener(new ShareClickListener(this));
        this.recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        // With no "id" extra this becomes 0, and the query then asks for category "0".
        int intExtra = getIntent().getIntExtra("id", 0);
        textView.setText(getIntent().getStringExtra("name"));
        if (DatabaseHelper.instance == null) {
            DatabaseHelper.instance = new DatabaseHelper(getApplicationContext());
        }
        DatabaseHelper mydb = DatabaseHelper.instance;
        // The id is bound as a selection argument for "category= ?" rather than concatenated into
        // the SQL text.
        String valueOf = String.valueOf(intExtra);
        SQLiteDatabase readableDatabase = mydb.getReadableDatabase();
        mydb.database = readableDatabase;
        Cursor query = readableDatabase.query("quotes", new String[]{"msg"}, "category= ?", new String[]{valueOf}, null, null, null);

        ArrayList<String> quotes = new ArrayList<>();
        if (query != null && query.moveToFirst()) {
            do {
                try {
                    // A row that fails to decrypt is logged and skipped, so the list can be
                    // shorter than the row count.
                    quotes.add(QuoteCipher.decrypt(query.getString(0)));
                } catch (GeneralSecurityException | IOException e) {
                    e.printStackTrace();
                }
            } while (query.moveToNext());
        }
        if (query != null) {
            query.close();
        }
        // The cursor is already closed and every quote is copied into the list, so the adapter
        // needs no open database.
        mydb.database.close();
        QuoteAdapter quoteAdapter = new QuoteAdapter(this, quotes);
        this.recyclerView.setAdapter(quoteAdapter);

    }

    /**
     * The copy row's listener gets the context passed in, while the share row's gets this
     * activity. Both also receive the quote and the dialog.
     */
    public void showOptionsDialog(Context context, String str) {
        Dialog dialog = new Dialog(this);
        // Must be requested before setContentView.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must contain views with ids relativeViewShare and relativeViewCopy, because
        // both are dereferenced without null checks.
        dialog.setContentView(R.layout.option_d);
        LinearLayout linearLayout = dialog.findViewById(R.id.relativeViewShare);
        dialog.findViewById(R.id.relativeViewCopy).setOnClickListener(new QuoteShareClickListener(context, str, dialog));
        linearLayout.setOnClickListener(new QuoteShareClickListener(this, str, dialog));
        dialog.show();
    }
}
