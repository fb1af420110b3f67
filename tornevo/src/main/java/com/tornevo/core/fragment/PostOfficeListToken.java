/*
 * Gson type token that lets parseResponse read a List<PostOffice>.
 */
package com.tornevo.core.fragment;

import com.tornevo.core.model.PostOffice;
import com.google.gson.reflect.TypeToken;

import java.util.List;

class PostOfficeListToken extends TypeToken<List<PostOffice>> {
}
