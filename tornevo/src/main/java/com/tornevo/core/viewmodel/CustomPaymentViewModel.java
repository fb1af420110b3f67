package com.tornevo.core.viewmodel;

import androidx.lifecycle.ViewModel;

/**
 * The payment sheet's view model, which screens hand to the sheet. The built callers call none of
 * its members yet; the discount and order requests of the excluded click listeners add theirs.
 */
public class CustomPaymentViewModel extends ViewModel {
}
