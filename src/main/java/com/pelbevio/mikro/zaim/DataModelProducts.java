/*
 * Holds one product or loan row as Strings only, set through one constructor and read through
 * getters, with no setters. The constructor assigns all eighteen fields, so the defaults written
 * on the fields never outlive construction. CustomAdapterProducts reads the category, credit,
 * photo, cashback, name, currency and ads values to fill a row and to handle its taps.
 */
package com.pelbevio.mikro.zaim;

public class DataModelProducts {

    String info_id_product = "";
    String info_id_category = "";
    String info_name = "";
    String info_price = "";
    String info_currency = "";
    /**
     * An empty value makes the adapter load its fallback logo.
     */
    String info_photo = "";
    String info_photos = "";
    String info_count_clicks = "";
    String info_count_buys = "";
    String info_name_category = "";
    String info_cashback = "";
    /**
     * Replaced by the constructor like every other default; the adapter treats the value "0" as
     * the switch to its dialog and app-scheme path.
     */
    String info_ads = "0";

    /**
     * Credit values are shown as given, so any units or percent signs must already be part of the
     * strings.
     */
    String credit_interest_rate = "";
    String credit_max_sum = "";
    String credit_max_period = "";
    String credit_required_documents = "";
    String credit_consideration_time = "";
    String credit_age = "";


    /**
     * Eighteen positional String parameters, twelve info_ then six credit_; swapping two of them
     * still compiles, so callers must keep this exact order.
     */
    public DataModelProducts (String info_id_product, String info_id_category, String info_name, String info_price, String info_currency, String info_photo, String info_photos,String info_count_clicks, String info_count_buys,String info_name_category, String info_cashback, String info_ads,String credit_interest_rate, String credit_max_sum, String credit_max_period, String credit_required_documents, String credit_consideration_time, String credit_age ) {


        this.info_id_product = info_id_product;
        this.info_id_category = info_id_category;
        this.info_name = info_name;
        this.info_price = info_price;
        this.info_currency = info_currency;
        this.info_photo = info_photo;
        this.info_photos = info_photos;
        this.info_count_clicks = info_count_clicks;
        this.info_count_buys = info_count_buys;
        this.info_name_category = info_name_category;
        this.info_cashback = info_cashback;
        this.info_ads = info_ads;
        this.credit_interest_rate = credit_interest_rate;
        this.credit_max_sum = credit_max_sum;
        this.credit_max_period = credit_max_period;
        this.credit_required_documents = credit_required_documents;
        this.credit_consideration_time = credit_consideration_time;
        this.credit_age = credit_age;

    }

    public String getCredit_interest_rate() {
        return credit_interest_rate;
    }

    public String getCredit_max_sum() {
        return credit_max_sum;
    }

    public String getCredit_max_period() {
        return credit_max_period;
    }

    public String getCredit_required_documents() {
        return credit_required_documents;
    }

    public String getCredit_consideration_time() {
        return credit_consideration_time;
    }

    public String getCredit_age() {
        return credit_age;
    }

    public String getInfo_id_product() {
        return info_id_product;
    }

    public String getInfo_id_category() {
        return info_id_category;
    }

    public String getInfo_name() {
        return info_name;
    }

    public String getInfo_price() {
        return info_price;
    }

    public String getInfo_currency() {
        return info_currency;
    }

    public String getInfo_photo() {
        return info_photo;
    }

    public String getInfo_photos() {
        return info_photos;
    }

    public String getInfo_count_clicks() {
        return info_count_clicks;
    }

    public String getInfo_count_buys() {
        return info_count_buys;
    }

    public String getInfo_name_category() {
        return info_name_category;
    }

    /**
     * Shown in the cashback button label and in the info dialog.
     */
    public String getInfo_cashback() {
        return info_cashback;
    }

    public String getInfo_ads() {
        return info_ads;
    }



}
