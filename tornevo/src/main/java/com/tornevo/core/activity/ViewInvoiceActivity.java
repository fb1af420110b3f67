package com.tornevo.core.activity;

/** A purchase's invoice: the page of the intent's "url" in the web view screen. */
public class ViewInvoiceActivity extends NewsWebViewActivity {
}
