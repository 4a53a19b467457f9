/*
 * Gson type token for List<HomeScreenWidget>, created as a subclass so the generic type survives
 * erasure; it also keeps an AccountDetails reference.
 */
package com.velnevio.mydefaultpname.account;

import com.velnevio.mydefaultpname.home.HomeScreenWidget;
import com.google.gson.reflect.TypeToken;

import java.util.List;

final class HomeWidgetListToken extends TypeToken<List<HomeScreenWidget>> {
    final AccountDetails details;

    HomeWidgetListToken(AccountDetails accountDetails) {
        super();
        this.details = accountDetails;
    }

}
