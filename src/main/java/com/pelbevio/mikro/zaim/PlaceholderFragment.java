/*
 * Shows a paged list of loan offers that it fetches as JSON over HTTP, with a category picker and
 * a sort picker that each empty the list and fetch again from page zero. ParseTask builds its
 * query from the fragment's shared fields (id_category, page, order_by, search and three
 * installed-package flags) and appends the parsed rows to dataModels. Its updateInfo then
 * refreshes the adapter, clears isLoad and advances page. The scroll listener starts the next page
 * only while isLoad and stopLoad are both false, and cleaner bumps loadRound so that a reply meant
 * for an earlier list is dropped. Two delayed handler posts, cancelled in onDestroyView, show a
 * rating prompt and a set of dialogs driven by the server.
 */
package com.pelbevio.mikro.zaim;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All paging state lives in plain instance fields that both the UI thread and the AsyncTask
 * background threads read and write. order_by starts as "0" and id_category as 0 until a picker
 * changes them.
 */
public class PlaceholderFragment extends Fragment {

    public static String LOG_TAG = "LOG1";

    private Tracker mTracker;
    Button button;
    Button buttonOrd;
    ListView listView;
    int id_category = 0;
    /**
     * Zero-based page index sent with each request. updateInfo increments it after every finished
     * ParseTask, whether or not the reply parsed, and cleaner sets it back to 0.
     */
    int page = 0;
    String order_by = "0";
    String search = "";
    /**
     * isLoad keeps the scroll listener from starting a second request while one runs. stopLoad is
     * set when a reply yields lastIndex 0 and blocks further paging until cleaner or the next
     * ParseTask clears it.
     */
    Boolean isLoad = false, stopLoad = false;
    int lastIndex = 0;
    /**
     * Generation counter for the list. Each ParseTask copies it when created, and onPostExecute
     * drops the reply if cleaner has bumped it since. For example, a task made at round 2 whose
     * list was then cleared to round 3 discards its rows.
     */
    int loadRound = 0;
    /**
     * Built over dataModels, so the rows change by clearing or appending to that list and then
     * calling notifyDataSetChanged.
     */
    private static CustomAdapterProducts adapter;
    String name;
    final int DIALOG_EXIT = 1;
    SharedPreferences sPref;
    /**
     * Either task sets these to 1 when the matching package is found. Nothing here sets them back
     * to 0, so once set they stay 1 for the fragment's life.
     */
    int aliInstal = 0, cashInstal = 0, tovarInstal = 0;
    /**
     * Its only use is being cleared on page-zero replies; the rows themselves go into dataModels.
     */
    List<String> listItems = new ArrayList<String>();

    private static final String ARG_SECTION_NUMBER = "section_number";

    ArrayList<DataModelProducts> dataModels;

    /**
     * The sort button's handler declares its own local itemsOrder. itemsCat holds the category
     * names from resources, and a row's position in it is used directly as id_category.
     */
    CharSequence[] itemsOrder, itemsCat;

    // The delayed prompt and message fetch, cancelled when the view goes
    Handler handler, handler2;

    /**
     * ParseTask is started before dataModels and the adapter exist. This works because
     * onPostExecute, the first code to touch them, is posted to the UI thread and runs after this
     * method returns.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_main, container, false);
        final TextView textView = rootView.findViewById(R.id.section_label);


        // Casts the host's Application, so the app must run with AnalyticsApplication as its
        // application class or this throws ClassCastException.
        AnalyticsApplication application = (AnalyticsApplication) getActivity().getApplication();
        mTracker = application.getDefaultTracker();

        button = rootView.findViewById(R.id.button_name_category);
        itemsCat = getResources().getTextArray(R.array.categories);

        mTracker.setScreenName("Старт");
        mTracker.send(new HitBuilders.ScreenViewBuilder().build());

        new ParseTask().execute();


        // The rating prompt is shown only until the user has agreed to write a review
        sPref = PreferenceManager.getDefaultSharedPreferences(getContext());
        // Name is only a marker. It stays empty until the rating dialog's positive button writes a
        // value, and any non-empty value skips the prompt.
        String name = sPref.getString("Name", "");
        if (name.equalsIgnoreCase("")) {
            Log.d("LOG1", "Имя2" + name);

            handler2 = new Handler();
            // Fires twenty seconds after the view is made. handler2 stays null when no prompt is
            // scheduled, which is why onDestroyView checks it before use.
            handler2.postDelayed(new Runnable() {
                @Override
                public void run() {
                    MessageRating();


                }
            }, 20000);

        }


        handler = new Handler();
        // Fires fifty seconds after the view is made. This handler is always created, so
        // onDestroyView can cancel it without a null check.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {


                new MessageIvan().execute();


            }
        }, 50000);


        button.setOnClickListener(new View.OnClickListener() { // по нажатию. действие
            @Override
            public void onClick(View v) {

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setTitle("Выбор категории");
                builder.setItems(itemsCat, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int item) {
                        // Raised before cleaner empties the list, so a scroll callback cannot
                        // start its own request alongside the one started below.
                        isLoad = true;
                        Log.d("LOG1", "Категория - " + item);
                        button.setText(itemsCat[item]);
                        // The dialog position becomes the category id sent to the server, so
                        // reordering the categories array changes which id each name sends.
                        id_category = item;

                        Log.i("LOG1", "Setting screen name: " + item);

                        mTracker.setScreenName(itemsCat[item] + " Категория");
                        mTracker.send(new HitBuilders.ScreenViewBuilder().build());


                        // Scrolls back to the top. cleaner then resets page to 0, empties
                        // dataModels and bumps loadRound before the new ParseTask copies the
                        // round, so only this task's reply is shown.
                        listView.setSelectionAfterHeaderView();
                        cleaner();
                        new ParseTask().execute();

                    }
                });

                AlertDialog alert = builder.create();

                alert.show();


                Log.d("LOG1", "button on click");

            }
        });


        buttonOrd = rootView.findViewById(R.id.button_order);  // определяем кнопку
        buttonOrd.setOnClickListener(new View.OnClickListener() { // по нажатию. действие
            @Override
            public void onClick(View v) {
                // Positions 0 to 3 map to random, popular, low and high in the branches below.
                CharSequence[] itemsOrder = {"Cлучайные", "ТОП", "Дешевые", "Дорогие"};

                AlertDialog.Builder builder = new AlertDialog.Builder(getContext());

                builder.setTitle("Выбор сортировки");
                builder.setItems(itemsOrder, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int itemOrders) {
                        isLoad = true;

                        // The four branches differ only in the order_by value. Each repeats the
                        // reset-and-refetch sequence used for a category change.
                        if (itemOrders == 0) {
                            Log.d("LOG1", "Сортировка - " + itemOrders);
                            buttonOrd.setText(itemsOrder[itemOrders]);
                            order_by = "random";
                            listView.setSelectionAfterHeaderView();
                            cleaner();
                            new ParseTask().execute();

                        }

                        if (itemOrders == 1) {
                            Log.d("LOG1", "Сортировка - " + itemOrders);
                            buttonOrd.setText(itemsOrder[itemOrders]);
                            order_by = "popular";
                            listView.setSelectionAfterHeaderView();
                            cleaner();
                            new ParseTask().execute();

                        }

                        if (itemOrders == 2) {
                            Log.d("LOG1", "Сортировка - " + itemOrders);
                            buttonOrd.setText(itemsOrder[itemOrders]);
                            order_by = "low";
                            listView.setSelectionAfterHeaderView();
                            cleaner();
                            new ParseTask().execute();

                        }

                        if (itemOrders == 3) {
                            Log.d("LOG1", "Сортировка - " + itemOrders);
                            buttonOrd.setText(itemsOrder[itemOrders]);
                            order_by = "high";
                            listView.setSelectionAfterHeaderView();
                            cleaner();
                            new ParseTask().execute();

                        }

                    }
                });
                AlertDialog alert = builder.create();

                alert.show();


                Log.d("LOG1", "button on click");

            }
        });


        listView = rootView.findViewById(R.id.list_view);

        dataModels = new ArrayList<>();

        // ParseTask and cleaner change this same list object, then call notifyDataSetChanged so
        // the adapter built on it redraws.
        adapter = new CustomAdapterProducts(dataModels, getContext());

        listView.setAdapter(adapter);

        // The last row came into view: load the next page unless one is loading or the data ended
        listView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: with 20 rows and rows 12 to 19 visible, 12 + 8 >= 20, so the next page
                // loads. The totalItemCount > 0 check keeps an empty list from triggering a fetch.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount && !isLoad && !stopLoad) {
                    isLoad = true;
                    new ParseTask().execute();
                }
            }
        });


        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Drops every pending post on both handlers, so neither the delayed prompt nor the message
        // fetch runs after the view is gone.
        handler.removeCallbacksAndMessages(null);
        if (handler2 != null) {
            handler2.removeCallbacksAndMessages(null);
        }
    }

    HttpURLConnection urlConnection = null;
    BufferedReader reader = null;
    String resultJson = "";

    /**
     * Loads one page. The network read runs off the UI thread, and onPostExecute parses and
     * appends rows on it. id_category, page and order_by are read when doInBackground runs, not
     * when the task is created.
     */
    private class ParseTask extends AsyncTask<Void, Void, String> {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";
        /**
         * Captured when the task object is constructed at the execute call, so any cleaner call
         * after that makes this task's reply stale.
         */
        final int round = loadRound;

        @Override
        protected String doInBackground(Void... params) {

            // Clears stopLoad at the start of every fetch, so an end reached under one filter does
            // not carry over. isLoad stays true until updateInfo clears it.
            stopLoad = false;
            isLoad = true;
            // получаем данные с внешнего ресурса

            try {


                // Each found package sets its flag to 1 for the query; a missing package leaves
                // the flag as it was.
                boolean isAli = appInstalledOrNot("com.alibaba.aliexpresshd");
                boolean isCash = appInstalledOrNot("net.bonus2you.cashback");
                boolean isTovar = appInstalledOrNot("com.my.ali.buy");

                if (isAli == true) {
                    aliInstal = 1;
                }

                if (isCash == true) {
                    cashInstal = 1;
                }

                if (isTovar == true) {
                    tovarInstal = 1;
                }


                // search is only ever assigned the empty string, so the server receives search=
                // with no value.
                URL url = new URL("http://products.example/productscredits.php?credit&id_category=" + id_category + "&page=" + page + "&order_by=" + order_by + "&search=" + search + "&installed_ali=" + aliInstal + "&installed_cashback=" + cashInstal + "&tovar=" + tovarInstal);

                Log.d("LOG1", "WELCOME 2" + url);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                // getInputStream throws for HTTP error statuses, which lands in the catch below
                // with resultJson still empty.
                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                // readLine strips line breaks, so the lines are joined with none between them,
                // which JSON parsing does not need.
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                urlConnection.disconnect();

                resultJson = buffer.toString();
                Log.d("LOG1", "RESULT " + resultJson);

            } catch (Exception e) {
                // Any failure returns the empty string, which the JSONObject parse in
                // onPostExecute then rejects.
                e.printStackTrace();
            }

            return resultJson;
        }

        /**
         * getPackageInfo throws NameNotFoundException for a package not on the device, so catching
         * that exception is how "not installed" is detected.
         */
        private boolean appInstalledOrNot(String packageName) {
            PackageManager packageManager = getContext().getPackageManager();
            boolean app_installed;
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
            return app_installed;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            // The screen is gone, or the list was cleared for another category or order since
            if (getActivity() == null || round != loadRound) {
                return;
            }

            // выводим целиком полученную json-строку
            Log.d("LOG1", strJson);


            Log.d("LOG1", "WELCOME 3");


            JSONObject dataJsonObj = null;
            String secondName = "";


            try {

                // An empty or malformed reply throws JSONException here and skips the loop.
                // updateInfo still runs after the catch, so page advances and isLoad clears even
                // then.
                dataJsonObj = new JSONObject(strJson);

                // getJSONArray throws if items is missing or is not an array, with the same effect
                // as a parse failure.
                JSONArray items = dataJsonObj.getJSONArray("items");

                Log.d(LOG_TAG, "Второе имя: " + secondName);

                // Reset for each reply and then set to each index in turn, so it ends as the last
                // index. With zero items or one item it stays 0.
                lastIndex = 0;

                // перебираем товары, выводим их в лог и добавляем в список
                for (int i = 0; i < items.length(); i++) {
                    // getString throws JSONException on any missing field. That aborts the loop
                    // but keeps the rows already added from this page.
                    JSONObject products = items.getJSONObject(i);

                    // выводим в лог данные по позиции
                    String name = products.getString("name");
                    Log.d(LOG_TAG, "Второе имя: " + name);

                    String name_category = products.getString("name_category");
                    Log.d(LOG_TAG, "имя кактегории: " + name_category);

                    String currency = products.getString("currency");


                    String count_buys = products.getString("count_buys");
                    String count_clicks = products.getString("count_clicks");

                    String photo = products.getString("photo");
                    String id_product = products.getString("id_product");
                    String price = products.getString("price");
                    // This local string shadows the fragment's int id_category inside the loop, so
                    // the query filter is unchanged; the string goes only into the model.
                    String id_category = products.getString("id_category");
                    String info_ads = products.getString("ads");
                    String credit_interest_rate = products.getString("credit_interest_rate");
                    String credit_max_sum = products.getString("credit_max_sum");
                    String credit_max_period = products.getString("credit_max_period");
                    String credit_required_documents = products.getString("credit_required_documents");
                    String credit_consideration_time = products.getString("credit_consideration_time");
                    String credit_age = products.getString("credit_age");


                    // photo fills two slots and an empty string fills another. The argument order
                    // must match the DataModelProducts constructor.
                    dataModels.add(new DataModelProducts(id_product, id_category, name, price, currency, photo, photo, count_clicks, count_buys, name_category, "", info_ads, credit_interest_rate, credit_max_sum, credit_max_period, credit_required_documents, credit_consideration_time, credit_age));

                    lastIndex = i;
                    Log.d(LOG_TAG, "i равно1: " + lastIndex);

                }

                Log.d("LOG1", "WELCOME 30");

                if (page == 0) {
                    // On page zero listItems is emptied; the rows were already appended to
                    // dataModels above.
                    listItems.clear();

                    Log.d(LOG_TAG, "Вывод2 json: " + secondName);

                    Log.d("LOG1", "WELCOME 31");
                }

                // Stop scrolling after the last product
                if (lastIndex == 0) {
                    Log.d(LOG_TAG, "i равно2: " + lastIndex);
                    // Example: a reply with 10 items ends with lastIndex 9 and paging continues,
                    // while a reply with 0 or 1 item leaves it at 0 and sets stopLoad.
                    stopLoad = true;

                }


            } catch (JSONException e1) {
                Log.d("LOG1", "ERROR " + e1);
                e1.printStackTrace();
            }
            // Runs whether or not parsing succeeded, making it the one place that clears isLoad
            // and moves page on.
            updateInfo();
            Log.d("LOG1", "get notifyDataSetChanged");

            // onPostExecute already runs on the UI thread, and this runnable only logs.
            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {


                        Log.d("LOG1", "notifyDataSetChanged");

                    } catch (Exception e) {
                        Log.d("LOG1", "ERROR1 " + e);
                    }
                }
            });


        }

        /**
         * Refreshes the adapter for the appended rows, allows the next scroll fetch and points
         * page at the page after the one just handled.
         */
        public void updateInfo() {
            adapter.notifyDataSetChanged();
            isLoad = false;
            page++;
        }


    }


    public void MessageRating() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
        // Not cancelable, so it closes only through a button. Only the positive button writes
        // Name, so choosing later lets the prompt return the next time the view is created.
        builder.setCancelable(false);
        builder.setTitle("Добрый день");
        builder.setMessage("Меня зовут Андрей Николаевич, я ведущий разработчик данного приложения, прошу Вас оценить труд нашей компании, напишите пожалуйста отзыв данному приложению в Google Play, заранее благодарны.");
        builder.setPositiveButton(
                "Написать",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {


                        //******************Сохраняем имя***********************************************
                        sPref = PreferenceManager.getDefaultSharedPreferences(getContext());
                        SharedPreferences.Editor ed = sPref.edit();
                        // Any non-empty value works, because onCreateView only checks whether Name
                        // is empty.
                        ed.putString("Name", "Alex");
                        ed.apply();


                        Log.d("LOG1", "Нажал на кнопку");
                        // Opens this app's store page through whatever activity handles
                        // ACTION_VIEW for that link.
                        Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=com.pelbevio.mikro.zaim");
                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                        startActivity(intent);


                    }
                });

        builder.setNeutralButton(
                "Позже",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                    }
                });

        AlertDialog alert = builder.create();
        alert.show();


    }


    public void loadProducts() {

        Log.d("LOG1", "Start load magazines");

        Thread thread = new Thread() {
            public void run() {
            }
        };
        thread.start();


    }


    public void cleaner() {

        // Must run before a new ParseTask is created for a changed filter. The task copies
        // loadRound at creation, and bumping it here makes any older task still running drop its
        // reply.
        page = 0;

        dataModels.clear();
        loadRound++;

        stopLoad = false;


    }


    // Fetches messages from the server and shows each one as a dialog
    private class MessageIvan extends AsyncTask<Void, Void, String> {
        HttpURLConnection urlConnection = null;
        BufferedReader reader = null;
        String resultJson = "";

        /**
         * Same fetch pattern as ParseTask, against the message endpoint, sending only the three
         * package flags.
         */
        @Override
        protected String doInBackground(Void... params) {


            try {


                boolean isAli = appInstalledOrNot("com.alibaba.aliexpresshd");
                boolean isCash = appInstalledOrNot("net.bonus2you.cashback");
                boolean isTovar = appInstalledOrNot("com.my.ali.buy");

                if (isAli == true) {
                    aliInstal = 1;
                }

                if (isCash == true) {
                    cashInstal = 1;
                }

                if (isTovar == true) {
                    tovarInstal = 1;
                }


                // The flags are shared with ParseTask, so a package found by either task is
                // reported by both.
                URL url = new URL("http://messages.example/zaimand.php?ali=" + aliInstal + "&cash=" + cashInstal + "&tovar=" + tovarInstal);

                Log.d("LOG1", "WELCOME 23232" + url);

                urlConnection = (HttpURLConnection) url.openConnection();
                urlConnection.setRequestMethod("GET");
                urlConnection.connect();

                InputStream inputStream = urlConnection.getInputStream();
                StringBuffer buffer = new StringBuffer();

                reader = new BufferedReader(new InputStreamReader(inputStream));

                String line;
                while ((line = reader.readLine()) != null) {
                    buffer.append(line);
                }
                reader.close();
                urlConnection.disconnect();

                resultJson = buffer.toString();
                Log.d("LOG1", "RESULT " + resultJson);

            } catch (Exception e) {
                e.printStackTrace();
            }

            return resultJson;
        }

        private boolean appInstalledOrNot(String packageName) {
            PackageManager packageManager = getContext().getPackageManager();
            boolean app_installed;
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                app_installed = true;
            } catch (PackageManager.NameNotFoundException e) {
                app_installed = false;
            }
            return app_installed;
        }

        @Override
        protected void onPostExecute(String strJson) {
            super.onPostExecute(strJson);

            // The screen is gone: there is nothing to show the messages on
            if (getActivity() == null) {
                return;
            }

            // выводим целиком полученную json-строку
            Log.d("LOG1", strJson);


            Log.d("LOG1", "WELCOME 3");


            JSONObject dataJsonObj = null;


            try {

                // On a failed fetch the empty string throws here and no dialog appears.
                dataJsonObj = new JSONObject(strJson);

                JSONArray items = dataJsonObj.getJSONArray("items");


                // перебираем сообщения и показываем каждое в диалоге
                for (int i = 0; i < items.length(); i++) {
                    // Each message builds and shows its own dialog at once, so several items
                    // stack, with the last one on top.
                    JSONObject message = items.getJSONObject(i);

                    // выводим в лог данные по позиции
                    String name = message.getString("name");
                    Log.d(LOG_TAG, "Второе имя: " + name);


                    String text = message.getString("text");
                    Log.d(LOG_TAG, "текст сообщения: " + text);


                    // The button labels and the link come from the reply; they are final so the
                    // click listeners can capture them.
                    final String yes = message.getString("yes");
                    final String no = message.getString("no");

                    final String url = message.getString("url");


                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                    // Not cancelable, so the user must pick one of the two buttons to close it.
                    builder.setCancelable(false);
                    builder.setTitle(name);
                    builder.setMessage(text);
                    builder.setPositiveButton(
                            yes,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {

                                    // The message comes over plain http: only a web link opens
                                    Uri uri = Uri.parse(url);
                                    // getScheme returns null for a string with no scheme, and the
                                    // constant-first equalsIgnoreCase then returns false, so such
                                    // a url does nothing.
                                    if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
                                        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
                                        startActivity(intent);
                                    }


                                }
                            });

                    builder.setNeutralButton(
                            no,
                            new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    AlertDialog alert = builder.create();
                    alert.show();

                }

                Log.d("LOG1", "WELCOME 30");


            } catch (JSONException e1) {
                Log.d("LOG1", "ERROR " + e1);
                e1.printStackTrace();
            }
            updateInfo();
            Log.d("LOG1", "get notifyDataSetChanged");

            getActivity().runOnUiThread(new Runnable() {
                public void run() {
                    try {


                        Log.d("LOG1", "notifyDataSetChanged");

                    } catch (Exception e) {
                        Log.d("LOG1", "ERROR1 " + e);
                    }
                }
            });


        }

        /**
         * Empty body, because the message task changes no list or paging state.
         */
        public void updateInfo() {
        }



}
}
