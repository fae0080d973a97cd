/*
 * Fetches a consent configuration plist over HTTP and turns it into a list of company consent
 * items. getGdprList enqueues the GdprService call asynchronously. A successful response body is
 * parsed by convertPlist, while an HTTP error or a network failure calls onFailed. convertPlist
 * keeps only companies whose ids are in ConsentItemsBuilder.availableCompanyIds and applies any
 * saved consent value. It also saves a default for disabled companies that have no saved value.
 */
package com.c25k.reboot.consentmanagement;

import android.text.TextUtils;

import com.c25k.reboot.RunningApp;
import com.plist.xml.parser.Array;
import com.plist.xml.parser.Dict;
import com.plist.xml.parser.PList;
import com.plist.xml.parser.PListXMLHandler;
import com.plist.xml.parser.PListXMLParser;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class GdprRetrofitDataSource {

    private final GdprService service;

    /**
     * The scalars converter makes the body arrive as a raw String for the plist parser; the client
     * gives up connecting after five seconds.
     */
    public GdprRetrofitDataSource() {
        String baseUrl = "https://www.config-host.example/";

        OkHttpClient okHttpClient = new OkHttpClient.Builder().connectTimeout(5, TimeUnit.SECONDS).build();

        Retrofit retrofit = new Retrofit.Builder().baseUrl(baseUrl)
                .client(okHttpClient)
                .addConverterFactory(ScalarsConverterFactory.create())
                .build();

        service = retrofit.create(GdprService.class);
    }

    public void getGdprList(GdprDataListener gdprDataListener) {
        // On Android, Retrofit runs these callbacks on the main thread by default. The listener
        // must be non-null because neither callback checks it.
        service.getGdprPlist().enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                // Only 2xx codes count as success. A successful response with a null or empty body
                // still reaches onSuccess, carrying the default list built by convertPlist.
                if (response.isSuccessful()) {
                    String s = response.body();
                    ArrayList<CompanyItem> companyItemList = convertPlist(s);
                    gdprDataListener.onSuccess(companyItemList);
                } else {
                    gdprDataListener.onFailed();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                gdprDataListener.onFailed();
            }
        });
    }

    /**
     * The list starts with a header item built with 0. Example: an enabled company with stored
     * value 0 becomes an item built with 1, with acceptValue false. One with stored value -1 is
     * added without setting acceptValue.
     */
    private ArrayList<CompanyItem> convertPlist(String plistBody) {
        ArrayList<CompanyItem> companyItemList = new ArrayList<>();
        CompanyItem headerItem = new CompanyItem(0);
        companyItemList.add(headerItem);
        if (!TextUtils.isEmpty(plistBody)) {
            // instantiate the parser
            PListXMLParser parser = new PListXMLParser();
            PListXMLHandler handler = new PListXMLHandler();
            parser.setHandler(handler);
            parser.parse(plistBody);
            // The handler is read back from the parser after parsing; a null plist skips every
            // company and leaves only the header.
            PList list = ((PListXMLHandler) parser.getHandler()).getPlist();
            if (list != null) {
                Dict root = (Dict) list.getRootElement();
                // The root element is cast to Dict, and the array of company dicts is looked up
                // under the key from getAppKey.
                Array companies = root.getConfigurationArray(getAppKey());

                if (companies != null && !companies.isEmpty()) {
                    for (int i = 0; i < companies.size(); i++) {
                        Dict companyConfig = (Dict) companies.get(i);

                        if (companyConfig != null && companyConfig.getConfigMap() != null) {
                            // Missing string fields default to empty strings and a missing enable
                            // flag to 0, so such a company is treated as disabled.
                            String companyId = (String) (companyConfig.getConfigMap().containsKey("id") ? companyConfig.getConfiguration("id").getValue() : "");
                            String companyName = (String) (companyConfig.getConfigMap().containsKey("name") ? companyConfig.getConfiguration("name").getValue() : "");
                            String companyIcon = (String) (companyConfig.getConfigMap().containsKey("icon") ? companyConfig.getConfiguration("icon").getValue() : "");
                            String companyDescription = (String) (companyConfig.getConfigMap().containsKey("description") ? companyConfig.getConfiguration("description").getValue() : "");
                            String termsUrl = (String) (companyConfig.getConfigMap().containsKey("terms_url") ? companyConfig.getConfiguration("terms_url").getValue() : "");
                            int enable = (int) (companyConfig.getConfigMap().containsKey("enable") ? companyConfig.getConfigurationInteger("enable").getValue() : 0);

                            // Ids not in availableCompanyIds are dropped whatever their enable
                            // flag.
                            if (ConsentItemsBuilder.availableCompanyIds.contains(companyId)) {
                                if (enable == 1) {
                                    CompanyItem companyItem = new CompanyItem(1, companyId, companyName, companyIcon, companyDescription, termsUrl);
                                    if (ConsentItemsBuilder.getValue(companyId) != -1) {
                                        companyItem.setAcceptValue(ConsentItemsBuilder.getValue(companyId) == 1);
                                    }
                                    companyItemList.add(companyItem);
                                } else {
                                    // For a disabled company with no saved choice, consent is
                                    // stored as true, so getValue no longer returns -1 for it.
                                    int value = ConsentItemsBuilder.getValue(companyId);
                                    if (value == -1) {
                                        ConsentItemsBuilder.saveValue(companyId, true);
                                    }
                                }
                            }
                        }

                    }
                }
            }
        } else {
            // With an empty or null body the header is cleared and the whole list comes from
            // ConsentItemsBuilder.buildDefaultList.
            companyItemList.clear();
            companyItemList.addAll(ConsentItemsBuilder.buildDefaultList(RunningApp.getApp()));
        }
        return companyItemList;
    }

    private String getAppKey() {
        return "c26k_pro";
    }

    /**
     * Receives either the parsed list or a failure signal from getGdprList.
     */
    interface GdprDataListener {
        void onSuccess(ArrayList<CompanyItem> consentRequests);

        void onFailed();
    }

}
