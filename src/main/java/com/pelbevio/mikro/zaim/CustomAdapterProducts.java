/*
 * Binds each DataModelProducts row into an item_credit list row and handles taps on three views
 * inside it. getView inflates a row only when no recycled view is given, and caches its sub-views
 * in a ViewHolder kept as the row's tag. It fills the loan text fields, loads the logo with
 * Picasso, and tags the button, info icon and category name with the row position, with the
 * adapter itself as their listener. onClick reads that position back to fetch the model and
 * branches on the view id: the category logs, the button opens the row's ads value, and the info
 * icon shows a dialog. How the button opens that value depends on whether it is "0" and on whether
 * a certain package is installed: through a dialog, through that app's URL scheme, or as a plain
 * view intent.
 */
package com.pelbevio.mikro.zaim;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.analytics.Tracker;
import com.squareup.picasso.Picasso;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;

public class CustomAdapterProducts extends ArrayAdapter<DataModelProducts> implements View.OnClickListener{

    /**
     * Same list handed to the super constructor; rows are read back through getItem rather than
     * through this field.
     */
    private ArrayList<DataModelProducts> dataSet;
    /**
     * Used to start every activity, to build the info dialog and as the Picasso context.
     */
    Context mContext;
    public Tracker mTracker;

    // View lookup cache
    private static class ViewHolder {
        /**
         * Each field is looked up once when getView inflates a row and is reused whenever that row
         * view is recycled.
         */
        TextView text_name;
        TextView credit_interest_rate;
        TextView credit_max_sum;
        TextView credit_max_period;
        TextView credit_required_documents;
        TextView credit_consideration_time;
        TextView credit_age;
        TextView text_cashback;
        TextView text_count_clicks;
        TextView text_count_buys;
        TextView text_cashback_info;
        TextView name_category;
        Button button_cashback;
        ImageView info;
        ImageView logo;
    }

    /**
     * Registers item_credit as the row layout, though getView inflates it itself.
     */
    public CustomAdapterProducts(ArrayList<DataModelProducts> data, Context context) {
        super(context, R.layout.item_credit, data);
        this.dataSet = data;
        this.mContext=context;

    }

    @Override
    public void onClick(View v) {

        // The tag must be an Integer row position, as getView sets on the button, the info icon
        // and the category name. A view clicked without such a tag fails this cast.
        int position=(Integer) v.getTag();
        // Tags are rewritten on every bind, so the position indexes the row currently shown in
        // that view.
        DataModelProducts dataModel = getItem(position);

        switch (v.getId())
        {
            // Tapping the category name only logs the category id.
            case R.id.name_category:

                Log.d("LOG", "Show category id" + dataModel.getInfo_id_category());

                break;
            case R.id.button_cashback:

                Log.d("LOG", "ACTIVATE CASHBACK ADAPTER");

                // The ads value is both the switch checked below and the link that each branch
                // opens. "0" is no link, so where no app handles it, nothing opens.
                String url = dataModel.getInfo_ads();

                // "0" selects the dialog and app-scheme path; any other value is opened directly
                // below.
                if (dataModel.getInfo_ads().equals("0")) {

                    Log.i("LOG1", "Setting screen name: " + "Диалог");

                    //если нет приложения
                     boolean isAli = appInstalledOrNot("com.alibaba.aliexpresshd");
                     // Package not found: the dialog offers a fixed install page or, via the
                     // neutral button, the ads value.
                     if (isAli != true) {

                         AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                         // Not cancelable, so the dialog closes only through one of its two
                         // buttons.
                         builder.setCancelable(false);
                         builder.setTitle("Aliexpress");
                         builder.setMessage("Рекомендуем установить приложение Aliexpress, намного удобней покупать и в нем некоторые товарый с значительной скидкой. Установить Aliexpress?");
                         builder.setPositiveButton("Установить", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {

                                 Uri uri = Uri.parse("http://cashback-site.example/productsandroid.php?app1=Android");

                                 Intent installPage = new Intent(Intent.ACTION_VIEW, uri);

                                 mContext.startActivity(installPage);

                             }
                         });
                         builder.setNeutralButton("Позже", new DialogInterface.OnClickListener() {
                             @Override
                             public void onClick(DialogInterface dialog, int which) {

                                 //ссылка если нет приложения
                                 Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                 // resolveActivity returns null when no activity handles the
                                 // intent, and skipping the start avoids
                                 // ActivityNotFoundException.
                                 if (browserIntent.resolveActivity(mContext.getPackageManager()) != null) {
                                     mContext.startActivity(browserIntent);
                                 }

                             }
                         });
                         builder.show();

                         //если есть приложение
                     } else {

                         // Открываем ссылку через схему aliexpress://, иначе в браузере
                         try {
                             // The ads value is URL-encoded as UTF-8 and passed as the url
                             // parameter of the app's scheme; for "0" the data becomes goto?url=0.
                             Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("aliexpress://goto?url=" + URLEncoder.encode(url, "UTF-8")));
                             // NEW_TASK lets startActivity work even when mContext is not an
                             // Activity.
                             intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                             if (intent.resolveActivity(mContext.getPackageManager()) != null) {

                                 mContext.startActivity(intent);

                             } else {

                                 // Reuses the same intent and flag, swapping only the data to the
                                 // raw ads value for any handler.
                                 intent.setData(Uri.parse(url));
                                 if (intent.resolveActivity(mContext.getPackageManager()) != null) {
                                     mContext.startActivity(intent);
                                 }

                                 Log.i("LOG1", "Setting screen name: " + "Диалог1");
                             }

                         } catch (UnsupportedEncodingException e) {
                             // Every Java platform supports UTF-8, so encode does not throw here
                             // in practice.
                             Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                             mContext.startActivity(browserIntent);

                             e.printStackTrace();
                         }

                     }

                } else {

                     // A value other than "0" is treated as a link and opened straight away.
                     Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                     mContext.startActivity(browserIntent);

                 }
                 break;
            case R.id.item_info:

                // Example: name "Loan A", cashback "5", currency "%" gives the message "Loan A", a
                // blank line, then ": 5 %".
                AlertDialog.Builder builder = new AlertDialog.Builder(mContext);
                builder.setTitle("Инфо");
                builder.setMessage( dataModel.getInfo_name() +
                                "\n\n" +
                                ": " + dataModel.getInfo_cashback() +
                                " " + dataModel.getInfo_currency()
                )
                        .setPositiveButton("Закрыть окно", new DialogInterface.OnClickListener() {
                            // Empty handler: the positive button dismisses the dialog on its own.
                            public void onClick(DialogInterface dialog, int id) {

                            }
                        });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();

                break;

        }

    }

    /**
     * getPackageInfo throws NameNotFoundException when no such package is visible, which maps to
     * false.
     */
    private boolean appInstalledOrNot(String packageName) {

        PackageManager packageManager = getContext().getPackageManager();
        boolean app_installed;
        try {

            // Flags only shape the returned info, which is ignored; only whether the call throws
            // decides the result.
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            app_installed = true;

        } catch (PackageManager.NameNotFoundException e) {

            app_installed = false;
        }

        return app_installed;
    }

    /**
     * Set to the position of the most recent getView call.
     */
    private int lastPosition = -1;

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Get the data item for this position
        DataModelProducts dataModel = getItem(position);
        // Check if an existing view is being reused, otherwise inflate the view
        ViewHolder viewHolder; // view lookup cache stored in tag

        // A null convertView means a fresh row: inflate it and cache its views; otherwise its tag
        // already holds the ViewHolder from that earlier inflate.
        if (convertView == null) {

            viewHolder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(getContext());
            // attachToRoot is false because the list attaches the row itself; passing parent still
            // gives the row its layout params.
            convertView = inflater.inflate(R.layout.item_credit, parent, false);
            viewHolder.text_name = convertView.findViewById(R.id.name);
            viewHolder.credit_interest_rate = convertView.findViewById(R.id.credit_interest_rate);
            viewHolder.credit_max_period = convertView.findViewById(R.id.credit_max_period);
            viewHolder.credit_max_sum = convertView.findViewById(R.id.credit_max_sum);
            viewHolder.credit_required_documents = convertView.findViewById(R.id.credit_required_documents);
            viewHolder.credit_consideration_time = convertView.findViewById(R.id.credit_consideration_time);
            viewHolder.credit_age = convertView.findViewById(R.id.credit_age);

            viewHolder.text_cashback = convertView.findViewById(R.id.cashback);
            viewHolder.text_count_clicks = convertView.findViewById(R.id.count_clicks);
            viewHolder.text_count_buys = convertView.findViewById(R.id.count_buys);
            viewHolder.text_cashback_info = convertView.findViewById(R.id.cashback_info);
            viewHolder.name_category = convertView.findViewById(R.id.name_category);
            viewHolder.button_cashback = convertView.findViewById(R.id.button_cashback);
            viewHolder.info = convertView.findViewById(R.id.item_info);
            viewHolder.logo = convertView.findViewById(R.id.logo);

            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        lastPosition = position;

        // Every field is set on each bind because a recycled view still shows the previous row's
        // values.
        viewHolder.name_category.setText( dataModel.getInfo_name_category());

        viewHolder.credit_interest_rate.setText( dataModel.getCredit_interest_rate());
        viewHolder.credit_consideration_time.setText( dataModel.getCredit_consideration_time());
        viewHolder.credit_age.setText( dataModel.getCredit_age());
        viewHolder.credit_max_period.setText( dataModel.getCredit_max_period());
        viewHolder.credit_max_sum.setText( dataModel.getCredit_max_sum());
        viewHolder.credit_required_documents.setText( dataModel.getCredit_required_documents());

        String url = dataModel.getInfo_photo();
        // An empty photo string falls back to a fixed logo address.
        if (url.length() == 0) {

            url="http://images-host.example/img/AliExpress_logo.png";

        }

        // The placeholder shows while loading and on failure; into() also replaces any earlier
        // request on this recycled ImageView.
        Picasso.with(mContext)
                .load(url)
                .placeholder(R.drawable.placeholder)
                .error(R.drawable.placeholder)
                .into(viewHolder.logo);

        // No space is added before the cashback: "500" gives "Подать заявку500 →".
        viewHolder.button_cashback.setText("Подать заявку" + dataModel.getInfo_cashback() + " →");

        // Listener and tag are refreshed on every bind, so a recycled view reports its new
        // position, which onClick depends on.
        viewHolder.button_cashback.setOnClickListener(this);
        viewHolder.button_cashback.setTag(position);
        viewHolder.info.setOnClickListener(this);
        viewHolder.info.setTag(position);
        viewHolder.name_category.setOnClickListener(this);
        viewHolder.name_category.setTag(position);

        // Return the completed view to render on screen
        return convertView;
    }




}
