/*
 * Holds sixty-two references for a screen rooted in a NestedScrollView: sixty-one views and one
 * nested StatsBinding. The views run from header texts and icon images through two MPAndroidChart
 * PieCharts, ten card views, many LinearLayout rows, two RecyclerViews and a Spinner, to a column
 * of price and status texts and a set of buttons. Every field is public and final and is set once
 * by the single constructor. That constructor performs no lookups or checks, so whoever builds the
 * object must supply each view.
 */
package app.binding;

import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import com.github.mikephil.charting.charts.PieChart;
import com.google.android.material.card.MaterialCardView;

public final class ReportBinding {
    /**
     * Root of the hierarchy; a NestedScrollView scrolls its single child vertically.
     */
    public final NestedScrollView rootLayout;
    public final TextView headerText;
    public final TextView subtitleText;
    public final ImageView iconImage;
    public final TextView valueText;
    public final LinearLayout detailsLayout;
    public final CardView cardView;
    public final ImageView chartIcon;
    public final PieChart pieChart;
    public final TextView legendText;
    public final TextView percentText;
    public final TextView amountText;
    /**
     * Six MaterialCardView fields, cardOne to cardSix, sit beside four plain CardView fields
     * (cardView, secondCard, cardSeven, cardEight). MaterialCardView extends CardView, so code
     * that treats all ten alike can use the CardView type.
     */
    public final MaterialCardView cardOne;
    public final MaterialCardView cardTwo;
    public final MaterialCardView cardThree;
    public final MaterialCardView cardFour;
    public final MaterialCardView cardFive;
    public final MaterialCardView cardSix;
    public final LinearLayout rowLayout;
    public final FrameLayout frameLayout;
    public final ImageView badgeImage;
    public final TextView footerText;
    public final TextView footerValue;
    /**
     * rowOne to rowTwelve are not declared together: rowEight through rowTwelve come later,
     * between the chart, label and list fields, and the constructor follows the same order.
     */
    public final LinearLayout rowOne;
    public final LinearLayout rowTwo;
    public final LinearLayout rowThree;
    public final LinearLayout rowFour;
    public final LinearLayout rowFive;
    public final LinearLayout rowSix;
    public final LinearLayout rowSeven;
    public final PieChart secondPieChart;
    public final CardView secondCard;
    public final LinearLayout rowEight;
    public final TextView labelText;
    public final TextView valueLabel;
    public final LinearLayout rowNine;
    public final LinearLayout rowTen;
    /**
     * Two RecyclerViews, recyclerList and recyclerGrid; each needs its own adapter and layout
     * manager before it shows items.
     */
    public final RecyclerView recyclerList;
    public final RecyclerView recyclerGrid;
    public final TextView sectionText;
    public final LinearLayout rowEleven;
    public final LinearLayout rowTwelve;
    public final ImageView iconView;
    public final Spinner spinner;
    /**
     * The only field that is not a View: a whole binding object nested inside this one, kept
     * exactly as passed.
     */
    public final StatsBinding statsBinding;
    public final CardView cardSeven;
    public final CardView cardEight;
    public final TextView titleLabel;
    public final TextView dateText;
    public final TextView timeText;
    public final TextView statusText;
    public final TextView codeText;
    public final TextView noteText;
    public final TextView priceText;
    public final TextView totalText;
    public final TextView taxText;
    public final TextView discountText;
    public final Button button;
    public final Button primaryButton;
    public final Button secondaryButton;
    public final Button tertiaryButton;
    /**
     * Declared as a TextView, unlike the four Button fields above it. Since Button extends
     * TextView, a Button can be passed here, but Button-typed code cannot take this field without
     * a cast.
     */
    public final TextView quaternaryButton;


    /**
     * Takes all sixty-two values positionally, in field declaration order. Many neighbours share a
     * type, such as the runs of TextView and LinearLayout arguments, so swapping two of them still
     * compiles and binds the wrong view; callers must match the order exactly.
     */
    public ReportBinding(NestedScrollView rootLayout, TextView headerText, TextView subtitleText, ImageView iconImage,
            TextView valueText, LinearLayout detailsLayout, CardView cardView, ImageView chartIcon, PieChart pieChart,
            TextView legendText, TextView percentText, TextView amountText, MaterialCardView cardOne,
            MaterialCardView cardTwo, MaterialCardView cardThree, MaterialCardView cardFour,
            MaterialCardView cardFive, MaterialCardView cardSix, LinearLayout rowLayout, FrameLayout frameLayout,
            ImageView badgeImage, TextView footerText, TextView footerValue, LinearLayout rowOne, LinearLayout rowTwo,
            LinearLayout rowThree, LinearLayout rowFour, LinearLayout rowFive, LinearLayout rowSix,
            LinearLayout rowSeven, PieChart secondPieChart, CardView secondCard, LinearLayout rowEight,
            TextView labelText, TextView valueLabel, LinearLayout rowNine, LinearLayout rowTen,
            RecyclerView recyclerList, RecyclerView recyclerGrid, TextView sectionText, LinearLayout rowEleven,
            LinearLayout rowTwelve, ImageView iconView, Spinner spinner, StatsBinding statsBinding,
            CardView cardSeven, CardView cardEight, TextView titleLabel, TextView dateText, TextView timeText,
            TextView statusText, TextView codeText, TextView noteText, TextView priceText, TextView totalText,
            TextView taxText, TextView discountText, Button button, Button primaryButton, Button secondaryButton,
            Button tertiaryButton, TextView quaternaryButton) {
        // Plain assignments with no null checks; because every field is final, a null argument
        // leaves the matching field null for the object's whole life.
        this.rootLayout = rootLayout;
        this.headerText = headerText;
        this.subtitleText = subtitleText;
        this.iconImage = iconImage;
        this.valueText = valueText;
        this.detailsLayout = detailsLayout;
        this.cardView = cardView;
        this.chartIcon = chartIcon;
        this.pieChart = pieChart;
        this.legendText = legendText;
        this.percentText = percentText;
        this.amountText = amountText;
        this.cardOne = cardOne;
        this.cardTwo = cardTwo;
        this.cardThree = cardThree;
        this.cardFour = cardFour;
        this.cardFive = cardFive;
        this.cardSix = cardSix;
        this.rowLayout = rowLayout;
        this.frameLayout = frameLayout;
        this.badgeImage = badgeImage;
        this.footerText = footerText;
        this.footerValue = footerValue;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.secondPieChart = secondPieChart;
        this.secondCard = secondCard;
        this.rowEight = rowEight;
        this.labelText = labelText;
        this.valueLabel = valueLabel;
        this.rowNine = rowNine;
        this.rowTen = rowTen;
        this.recyclerList = recyclerList;
        this.recyclerGrid = recyclerGrid;
        this.sectionText = sectionText;
        this.rowEleven = rowEleven;
        this.rowTwelve = rowTwelve;
        this.iconView = iconView;
        this.spinner = spinner;
        this.statsBinding = statsBinding;
        this.cardSeven = cardSeven;
        this.cardEight = cardEight;
        this.titleLabel = titleLabel;
        this.dateText = dateText;
        this.timeText = timeText;
        this.statusText = statusText;
        this.codeText = codeText;
        this.noteText = noteText;
        this.priceText = priceText;
        this.totalText = totalText;
        this.taxText = taxText;
        this.discountText = discountText;
        this.button = button;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.tertiaryButton = tertiaryButton;
        this.quaternaryButton = quaternaryButton;
    }

}
