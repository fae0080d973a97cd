/*
 * Supplies the subscription library's configuration asynchronously. It fetches subscription config
 * data under the promo holiday root key and parses it with the default parser. From the result it
 * builds a SubscriptionConfig for the app's package id, with subscription sharing and holiday
 * promotions enabled. It then hands that config, together with the stored context, to the consumer
 * passed in by the base initializer.
 */
package com.c25k.reboot.subscription;

import android.content.Context;

import com.c25k.reboot.promoholiday.CkPromoHolidayDataKt;
import com.cytelix.subscription.PublisherConfig;
import com.cytelix.subscription.SubscriptionConfig;
import com.cytelix.subscription.SubscriptionInitializer;
import com.cytelix.subscription.promotions.DefaultAvailableProductFetcher;
import com.cytelix.subscription.promotions.DefaultSubsConfigParser;
import com.cytelix.subscription.promotions.SubsConfigFetcher;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public class AppSubscriptionInitializer extends SubscriptionInitializer {

    private final Context context;

    public AppSubscriptionInitializer(Context context) {
        this.context = context;
    }

    @Override
    protected void provideSubscriptionConfig(Function2<? super Context, ? super SubscriptionConfig, Unit> contextSubscriptionConfigConsumer) {
        SubsConfigFetcher.INSTANCE.getSubsConfigData(context,
                CkPromoHolidayDataKt.getConfigRootKey(),
                DefaultSubsConfigParser.INSTANCE,
                subscriptionConfigs -> {
                    // The product fetcher is backed by the configs just fetched, so holiday
                    // promotions draw their products from that data.
                    DefaultAvailableProductFetcher productFetcher = new DefaultAvailableProductFetcher(subscriptionConfigs);
                    SubscriptionConfig.Builder builder = new SubscriptionConfig.Builder("com.c26_2forpink")
                            .withSubscriptionSharing(new PublisherConfig(
                                    "subscription-validation@service-account.example",
                                    "serviceAccountFiles/SERVICE_ACCOUNT_KEY.p12"
                            ));
                    builder.enableSubscriptionHolidayPromotions(productFetcher);
                    contextSubscriptionConfigConsumer.invoke(context, builder.build());
                    // The Kotlin callback returns Unit, and a Java lambda must still return a
                    // value, so it returns null.
                    return null;
                });
    }
}
