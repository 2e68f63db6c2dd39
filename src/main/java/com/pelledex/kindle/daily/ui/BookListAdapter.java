/*
 * RecyclerView adapter that lists Book entries and sometimes mixes in one native ad row. setItems
 * replaces the list and, depending on the shared static sAdCount, may insert the ad sentinel at a
 * random index. getItemViewType recognizes the sentinel by identity, and onCreateViewHolder
 * inflates and loads an ad layout for it. onBindViewHolder fills cover, title, price and a
 * formatted date for ordinary books. Tapping a row whose book has a URL opens WebViewActivity with
 * that URL.
 */
package com.pelledex.kindle.daily.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.NativeExpressAdView;
import com.pelledex.kindle.daily.R;
import com.pelledex.kindle.daily.model.Book;
import com.pelledex.kindle.daily.utils.AsyncImageView;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Random;

public class BookListAdapter extends RecyclerView.Adapter<BookListAdapter.ViewHolder> {
    /**
     * Static, so it is shared by every adapter instance and starts at 0 or 1. setItems alternates
     * it, so an ad is attempted on every other call: 0 (ad) -> 1, then 1 -> 2 -> reset to 0 (ad).
     */
    static int sAdCount = new Random().nextInt(2);
    static final int TYPE_AD = 1;
    /**
     * Sentinel for the ad slot, matched by reference; its url is never set, so tapping the ad row
     * does nothing.
     */
    final Book ad = new Book();
    private List<Book> mItems = new ArrayList<>();

    Context mContext;
    final DateFormat outputFormat;
    /**
     * Parses the compact yyyyMMdd date strings; outputFormat then renders them in the device's
     * medium date style.
     */
    final static SimpleDateFormat inputFormat = new SimpleDateFormat("yyyyMMdd");

    public BookListAdapter(Context context) {
        mContext = context;
        outputFormat = android.text.format.DateFormat.getMediumDateFormat(context);
    }

    public void setItems(Book[] items) {
        mItems.clear();
        mItems.addAll(Arrays.asList(items));
        if (sAdCount == 0) {
            // Gives an index from 0 to 5. If it is not below the list size, no ad is inserted that
            // round, yet the counter still advances. For example, with 3 books an index of 4 is
            // skipped.
            int position = new Random().nextInt(6);
            if(position < mItems.size()){
                mItems.add(position, ad);
            }
            sAdCount++;
        }else{
            sAdCount++;
            if(sAdCount >= 1){
                sAdCount = 0;
            }
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemViewType(int position) {
        // Identity comparison, so only the sentinel object itself gets the ad type.
        if (mItems.get(position) == ad) {
            return TYPE_AD;
        }
        return 0;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder holder;
        // Type 0 is a book row; any other type is the ad row.
        if (viewType == 0) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.book_list_item, parent, false);
            holder = new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.ad_in_book_list, parent, false);
            NativeExpressAdView adView = v.findViewById(R.id.adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad is requested once per created holder, not again when the holder is rebound.
            adView.loadAd(adRequest);
            holder = new ViewHolder(v);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        // Runs for every row, ads included, so the click listener reads the current row's book.
        holder.setBook(mItems.get(position));
        if (getItemViewType(position) != TYPE_AD) {
            Book book = mItems.get(position);
            holder.avatar.loadImage(book.cover);
            holder.title.setText(book.title);
            holder.price.setText(mContext.getString(R.string.price, book.price));

            // createDate gives a single date, but a successfully parsed begin/end pair overrides
            // it as "begin ~ end". A parse failure leaves the earlier value (null if none), and an
            // empty result hides the date view.
            String date = null;
            if (!TextUtils.isEmpty(book.createDate)) {
                try {
                    date = outputFormat.format(inputFormat.parse(book.createDate));
                } catch (Exception e) {
                }
            }
            if (!TextUtils.isEmpty(book.beginDate) && !TextUtils.isEmpty(book.endDate)) {
                try {
                    date = outputFormat.format(inputFormat.parse(book.beginDate))
                            + " ~ " + outputFormat.format(inputFormat.parse(book.endDate));
                } catch (Exception e) {
                }
            }
            if (TextUtils.isEmpty(date)) {
                holder.date.setVisibility(View.GONE);
            } else {
                holder.date.setVisibility(View.VISIBLE);
                holder.date.setText(date);
            }
        }
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        private final AsyncImageView avatar;
        private final TextView title;
        private final TextView price;
        private final TextView date;

        private Book mBook;

        public ViewHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title);
            price = itemView.findViewById(R.id.price);
            avatar = itemView.findViewById(R.id.avatar);
            date = itemView.findViewById(R.id.date);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Rows without a URL, including the ad row, ignore taps.
                    if (!TextUtils.isEmpty(mBook.url)) {
                        Intent intent = new Intent(mContext, WebViewActivity.class);
                        intent.putExtra("url", mBook.url);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

        public void setBook(Book book) {
            mBook = book;
        }
    }
}
