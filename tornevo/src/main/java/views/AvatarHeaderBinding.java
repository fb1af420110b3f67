/*
 * Builds one record type that plays several roles, selected by kind and by which constructor
 * filled the six untyped slots. The bind and inflate factories look up required child views in a
 * fixed order and throw NullPointerException naming the first one missing. createWithPrefix checks
 * an id rule before building a key record. Other constructors build an HTTP request record, a
 * record holding lists and a factory used to find call adapters and converters and to create
 * interface proxies, and a holder for a task runner and a stream listener. The instance methods
 * never check kind; they cast slots to the types their constructor stores, so each works only on
 * an instance of the matching layout, and calling one on another kind fails with
 * ClassCastException or NullPointerException.
 */
package views;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import okhttp3.Headers;
import okhttp3.HttpUrl;
import okhttp3.RequestBody;

import okhttp3.internal.concurrent.TaskRunner;

import kotlin.Pair;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.google.crypto.tink.proto.OutputPrefixType;
import com.google.crypto.tink.proto.KeyData.KeyMaterialType;

import app.binding.ImageOverlayBinding;
import app.binding.ImagePairBinding;
import app.bridge.DialogBinding;

import com.google.crypto.tink.shaded.protobuf.ByteString;
import com.makeramen.roundedimageview.RoundedImageView;
import com.mikhaellopez.circularimageview.CircularImageView;

import retrofit2.CallAdapter;
import retrofit2.Converter;
import hb.N_2;
import hb.d_2;
import hb.i_2;

import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;
import java.util.concurrent.ConcurrentHashMap;

import java.lang.annotation.Annotation;
import java.lang.reflect.Proxy;
import java.lang.reflect.Type;
import java.security.GeneralSecurityException;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executor;

public final class AvatarHeaderBinding {
    // Selects which role this instance plays; the meaning of the other fields depends on it.
    public final int kind;
    /**
     * Mutable slots whose types depend on the constructor used. In the request layout, first is
     * the method String, third the HttpUrl, fourth the Headers and fifth the RequestBody. In the
     * kind-3 layout, first is a ConcurrentHashMap, fourth holds the converter factory list and
     * fifth the call-adapter factory list. In the view layouts they hold views or sub-bindings. A
     * method that casts a slot from the wrong layout throws ClassCastException.
     */
    public Object first;
    public Object second;
    public Object third;
    public Object fourth;
    public Object fifth;
    /**
     * The only final slot, so every constructor must assign it exactly once. In the request layout
     * it holds the tags map, in the key layout the Integer id (possibly null), in kind 3 the
     * Executor and in kind 2 the TaskRunner.
     */
    public final Object sixth;

    /**
     * Unlike the eight-argument constructor, this one keeps parent as first, so the root stays
     * reachable. fourth is typed Object, so a non-View such as a Button argument or a repeated
     * layout still fits. For example, bindRoundedLayout ends with first = root, second = avatar
     * image, third = thumb image, fourth through sixth = the three text views, kind = 7.
     */
    public AvatarHeaderBinding(ViewGroup parent, View image, View text, Object fourth, View fifth, View sixth, int kind) {
        this.kind = kind;
        this.first = parent;
        this.second = image;
        this.third = text;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Looks up four children of parent in a fixed order. Before each lookup, id is set to the id
     * about to be searched, so when a lookup returns null the code falls straight to the throw
     * with id naming that child. The toolbar is stored both as first (through the parent argument)
     * and as third.
     */
    public static AvatarHeaderBinding bindToolbarLayout(View parent) {
        int id = R.id.imageView1;
        ImageView imageView1 = ViewBindings.findChildViewById(parent, R.id.imageView1);
        if (imageView1 != null) {
            // The cast runs only after imageView1 is found. A parent that is not a Toolbar
            // therefore gets ClassCastException here, but only if it has an imageView1 child.
            // Otherwise the missing-view NullPointerException is thrown first.
            Toolbar toolbar = (Toolbar) parent;
            id = R.id.detailRowSubtitleText;
            CardView cardView = ViewBindings.findChildViewById(parent, R.id.detailRowSubtitleText);
            if (cardView != null) {
                id = R.id.textView26;
                TextView textView = ViewBindings.findChildViewById(parent, R.id.textView26);
                if (textView != null) {
                    id = R.id.imageView23;
                    ImageView imageView2 = ViewBindings.findChildViewById(parent, R.id.imageView23);
                    if (imageView2 != null) {
                        return new AvatarHeaderBinding(toolbar, imageView1, toolbar, cardView, textView, imageView2, 5);
                    }
                }
            }
        }
        // getResourceName returns the full "package:id/entry" name. For example, if imageView1 is
        // found but detailRowSubtitleText is not, id still holds R.id.detailRowSubtitleText and
        // the message ends with ":id/detailRowSubtitleText".
        String idName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * Needs all seven children, but the LinearLayout and ConstraintLayout results are only
     * null-checked and never stored. Deleting either from the layout still makes binding fail,
     * even though no caller can reach them through this object. The cast of parent to
     * RelativeLayout happens only on success.
     */
    public static AvatarHeaderBinding bindRoundedLayout(View parent) {
        int id = R.id.avatarImage;
        RoundedImageView roundedImageView = ViewBindings.findChildViewById(parent, R.id.avatarImage);
        if (roundedImageView != null) {
            id = R.id.thumbImage;
            ImageView imageView1 = ViewBindings.findChildViewById(parent, R.id.thumbImage);
            if (imageView1 != null) {
                id = R.id.imageRowLinearLayout;
                LinearLayout linearLayout1 = ViewBindings.findChildViewById(parent, R.id.imageRowLinearLayout);
                if (linearLayout1 != null) {
                    id = R.id.constraintLayout;
                    ConstraintLayout constraintLayout = ViewBindings.findChildViewById(parent, R.id.constraintLayout);
                    if (constraintLayout != null) {
                        id = R.id.imageRowTextView;
                        TextView textView1 = ViewBindings.findChildViewById(parent, R.id.imageRowTextView);
                        if (textView1 != null) {
                            id = R.id.emptyText;
                            TextView textView2 = ViewBindings.findChildViewById(parent, R.id.emptyText);
                            if (textView2 != null) {
                                id = R.id.detailText;
                                TextView textView3 = ViewBindings.findChildViewById(parent, R.id.detailText);
                                if (textView3 != null) {
                                    return new AvatarHeaderBinding((RelativeLayout) parent, roundedImageView, imageView1, textView1, textView2, textView3, 7);
                                }
                            }
                        }
                    }
                }
            }
        }
        String idName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * The parent is cast to CardView before any lookup, so a wrong root type fails with
     * ClassCastException even when every child is present. The eight-argument constructor drops
     * its first argument, which is why the card is passed twice: once as the dropped root and once
     * to be stored as first.
     */
    public static AvatarHeaderBinding bindCardLayout(View parent) {
        CardView cardView = (CardView) parent;
        int id = R.id.imageView13;
        ImageView imageView1 = ViewBindings.findChildViewById(parent, R.id.imageView13);
        if (imageView1 != null) {
            id = R.id.imageView22;
            ImageView imageView2 = ViewBindings.findChildViewById(parent, R.id.imageView22);
            if (imageView2 != null) {
                id = R.id.linearLayout1;
                LinearLayout linearLayout1 = ViewBindings.findChildViewById(parent, R.id.linearLayout1);
                if (linearLayout1 != null) {
                    id = R.id.textView13;
                    TextView textView1 = ViewBindings.findChildViewById(parent, R.id.textView13);
                    if (textView1 != null) {
                        id = R.id.emptyText;
                        TextView textView2 = ViewBindings.findChildViewById(parent, R.id.emptyText);
                        if (textView2 != null) {
                            id = R.id.textView34;
                            TextView textView3 = ViewBindings.findChildViewById(parent, R.id.textView34);
                            if (textView3 != null) {
                                // linearLayout1 is required but not kept. With kind 16 the stored
                                // order is first = card, second and third = the two images, fourth
                                // to sixth = the three text views.
                                return new AvatarHeaderBinding(cardView, cardView, imageView1, imageView2, textView1, textView2, textView3, 16);
                            }
                        }
                    }
                }
            }
        }
        String idName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * The root is cast to CardView only after the first three lookups succeed. A parent of another
     * type with those children fails with ClassCastException rather than the missing-view
     * exception. The RelativeLayout is stored as third because the seven-argument constructor
     * accepts any View there.
     */
    public static AvatarHeaderBinding bindTextCardLayout(View parent) {
        int id = R.id.textView1;
        TextView textView1 = ViewBindings.findChildViewById(parent, R.id.textView1);
        if (textView1 != null) {
            id = R.id.relativeLayout3;
            RelativeLayout relativeLayout = ViewBindings.findChildViewById(parent, R.id.relativeLayout3);
            if (relativeLayout != null) {
                id = R.id.cardItem2PriceText;
                TextView textView2 = ViewBindings.findChildViewById(parent, R.id.cardItem2PriceText);
                if (textView2 != null) {
                    CardView cardView = (CardView) parent;
                    id = R.id.imageRowTextView;
                    TextView textView3 = ViewBindings.findChildViewById(parent, R.id.imageRowTextView);
                    if (textView3 != null) {
                        id = R.id.imageView4;
                        ImageView imageView = ViewBindings.findChildViewById(parent, R.id.imageView4);
                        if (imageView != null) {
                            return new AvatarHeaderBinding(cardView, textView1, relativeLayout, textView2, textView3, imageView, 19);
                        }
                    }
                }
            }
        }
        String idName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * The RelativeLayout found under relativeLayout2 is required but not stored; the root
     * RelativeLayout is kept as first instead. With kind 21, second through sixth receive the two
     * text views, the RecyclerView and the two plain views in the order passed.
     */
    public static AvatarHeaderBinding bindRecyclerLayout(View parent) {
        int id = R.id.textView5;
        TextView textView = ViewBindings.findChildViewById(parent, R.id.textView5);
        if (textView != null) {
            id = R.id.recyclerView2;
            RecyclerView recyclerView = ViewBindings.findChildViewById(parent, R.id.recyclerView2);
            if (recyclerView != null) {
                id = R.id.relativeLayout2;
                RelativeLayout relativeLayout = ViewBindings.findChildViewById(parent, R.id.relativeLayout2);
                if (relativeLayout != null) {
                    id = R.id.detailText;
                    // detailText and firstTabsEndLine are looked up as plain View, so any view
                    // type with those ids passes, whereas the other lookups expect a specific
                    // widget type.
                    View view1 = ViewBindings.findChildViewById(parent, R.id.detailText);
                    if (view1 != null) {
                        id = R.id.firstTabsEndLine;
                        View view2 = ViewBindings.findChildViewById(parent, R.id.firstTabsEndLine);
                        if (view2 != null) {
                            id = R.id.textView27;
                            TextView textView2 = ViewBindings.findChildViewById(parent, R.id.textView27);
                            if (textView2 != null) {
                                return new AvatarHeaderBinding((RelativeLayout) parent, textView, recyclerView, view1, view2, textView2, 21);
                            }
                        }
                    }
                }
            }
        }
        String idName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    // A missing child of an included layout is reported against that included view;
    // a missing included layout is reported against the root.
    public static AvatarHeaderBinding bindNestedLayout(View parent) {
        // id tracks which included sub-layout is being searched under parent, and id1 tracks which
        // child is being searched inside the current sub-layout. Each sub-layout is searched
        // separately, so the same child ids (imageView12, button1 and so on) can repeat across
        // sub1 to sub6 without clashing. Each sub-layout is checked fully before the next is
        // looked up.
        int id = R.id.sub1;
        View sub1 = ViewBindings.findChildViewById(parent, R.id.sub1);
        // A break out of this labelled block skips every nested throw and lands on the final
        // throw, which reports id under parent. It is taken whenever one of sub2 to sub6 is itself
        // absent.
        l1: {
            if (sub1 != null) {
                int id1 = R.id.imageView12;
                ImageView imageView1 = ViewBindings.findChildViewById(sub1, R.id.imageView12);
                if (imageView1 != null) {
                    id1 = R.id.imageView2;
                    ImageView imageView2 = ViewBindings.findChildViewById(sub1, R.id.imageView2);
                    if (imageView2 != null) {
                        id1 = R.id.linearLayout12;
                        LinearLayout linearLayout1 = ViewBindings.findChildViewById(sub1, R.id.linearLayout12);
                        if (linearLayout1 != null) {
                        id1 = R.id.linearLayout23;
                        LinearLayout linearLayout2 = ViewBindings.findChildViewById(sub1, R.id.linearLayout23);
                        if (linearLayout2 != null) {
                        id1 = R.id.linearLayout32;
                        LinearLayout linearLayout3 = ViewBindings.findChildViewById(sub1, R.id.linearLayout32);
                        if (linearLayout3 != null) {
                        id1 = R.id.textView12;
                        TextView textView1 = ViewBindings.findChildViewById(sub1, R.id.textView12);
                        if (textView1 != null) {
                        id1 = R.id.relativeLayout1;
                        RelativeLayout relativeLayout1 = ViewBindings.findChildViewById(sub1, R.id.relativeLayout1);
                        if (relativeLayout1 != null) {
                        id1 = R.id.textView25;
                        TextView textView2 = ViewBindings.findChildViewById(sub1, R.id.textView25);
                        if (textView2 != null) {
                        id1 = R.id.textView33;
                        TextView textView3 = ViewBindings.findChildViewById(sub1, R.id.textView33);
                        if (textView3 != null) {
                        id1 = R.id.recyclerView1;
                        RecyclerView recyclerView1 = ViewBindings.findChildViewById(sub1, R.id.recyclerView1);
                        if (recyclerView1 != null) {
                        id1 = R.id.linearLayout42;
                        LinearLayout linearLayout4 = ViewBindings.findChildViewById(sub1, R.id.linearLayout42);
                        if (linearLayout4 != null) {
                        id1 = R.id.view1;
                        View view1 = ViewBindings.findChildViewById(sub1, R.id.view1);
                        if (view1 != null) {
                        id1 = R.id.linearLayout52;
                        LinearLayout linearLayout5 = ViewBindings.findChildViewById(sub1, R.id.linearLayout52);
                        if (linearLayout5 != null) {
                        id1 = R.id.button1;
                        Button button1 = ViewBindings.findChildViewById(sub1, R.id.button1);
                        if (button1 != null) {
                        id1 = R.id.button22;
                        Button button2 = ViewBindings.findChildViewById(sub1, R.id.button22);
                        if (button2 != null) {
                        id1 = R.id.textView44;
                        TextView textView4 = ViewBindings.findChildViewById(sub1, R.id.textView44);
                        if (textView4 != null) {
                        id1 = R.id.textView52;
                        TextView textView5 = ViewBindings.findChildViewById(sub1, R.id.textView52);
                        if (textView5 != null) {
                        id1 = R.id.textView63;
                        TextView textView6 = ViewBindings.findChildViewById(sub1, R.id.textView63);
                        if (textView6 != null) {
                        id1 = R.id.textView73;
                        TextView textView7 = ViewBindings.findChildViewById(sub1, R.id.textView73);
                        if (textView7 != null) {
                        id1 = R.id.textView83;
                        TextView textView8 = ViewBindings.findChildViewById(sub1, R.id.textView83);
                        if (textView8 != null) {
                        // Of the twenty children checked in sub1, only the two images and view1 go
                        // into the sub-binding; the rest must merely exist. The cast needs sub1 to
                        // be a RelativeLayout, and it runs only after all its children are found.
                        ImagePairBinding imagePairBinding = new ImagePairBinding((RelativeLayout) sub1, imageView1, imageView2, view1);
                        id = R.id.sub2;
                        View sub2 = ViewBindings.findChildViewById(parent, R.id.sub2);
                        if (sub2 != null) {
                        id1 = R.id.imageView12;
                        ImageView imageView3 = ViewBindings.findChildViewById(sub2, R.id.imageView12);
                        if (imageView3 != null) {
                        id1 = R.id.imageView2;
                        ImageView imageView4 = ViewBindings.findChildViewById(sub2, R.id.imageView2);
                        if (imageView4 != null) {
                        id1 = R.id.linearLayout12;
                        LinearLayout linearLayout6 = ViewBindings.findChildViewById(sub2, R.id.linearLayout12);
                        if (linearLayout6 != null) {
                        id1 = R.id.linearLayout23;
                        LinearLayout linearLayout7 = ViewBindings.findChildViewById(sub2, R.id.linearLayout23);
                        if (linearLayout7 != null) {
                        id1 = R.id.linearLayout32;
                        LinearLayout linearLayout8 = ViewBindings.findChildViewById(sub2, R.id.linearLayout32);
                        if (linearLayout8 != null) {
                        id1 = R.id.textView12;
                        TextView textView9 = ViewBindings.findChildViewById(sub2, R.id.textView12);
                        if (textView9 != null) {
                        id1 = R.id.relativeLayout1;
                        RelativeLayout relativeLayout2 = ViewBindings.findChildViewById(sub2, R.id.relativeLayout1);
                        if (relativeLayout2 != null) {
                        id1 = R.id.textView25;
                        TextView textView10 = ViewBindings.findChildViewById(sub2, R.id.textView25);
                        if (textView10 != null) {
                        id1 = R.id.textView33;
                        TextView textView11 = ViewBindings.findChildViewById(sub2, R.id.textView33);
                        if (textView11 != null) {
                        id1 = R.id.recyclerView1;
                        RecyclerView recyclerView2 = ViewBindings.findChildViewById(sub2, R.id.recyclerView1);
                        if (recyclerView2 != null) {
                        id1 = R.id.linearLayout42;
                        LinearLayout linearLayout9 = ViewBindings.findChildViewById(sub2, R.id.linearLayout42);
                        if (linearLayout9 != null) {
                        id1 = R.id.view1;
                        View view2 = ViewBindings.findChildViewById(sub2, R.id.view1);
                        if (view2 != null) {
                        id1 = R.id.linearLayout52;
                        LinearLayout linearLayout10 = ViewBindings.findChildViewById(sub2, R.id.linearLayout52);
                        if (linearLayout10 != null) {
                        id1 = R.id.button1;
                        Button button3 = ViewBindings.findChildViewById(sub2, R.id.button1);
                        if (button3 != null) {
                        id1 = R.id.button22;
                        Button button4 = ViewBindings.findChildViewById(sub2, R.id.button22);
                        if (button4 != null) {
                        id1 = R.id.textView44;
                        TextView textView12 = ViewBindings.findChildViewById(sub2, R.id.textView44);
                        if (textView12 != null) {
                        id1 = R.id.textView52;
                        TextView textView13 = ViewBindings.findChildViewById(sub2, R.id.textView52);
                        if (textView13 != null) {
                        id1 = R.id.textView63;
                        TextView textView14 = ViewBindings.findChildViewById(sub2, R.id.textView63);
                        if (textView14 != null) {
                        id1 = R.id.textView73;
                        TextView textView15 = ViewBindings.findChildViewById(sub2, R.id.textView73);
                        if (textView15 != null) {
                        id1 = R.id.textView83;
                        TextView textView16 = ViewBindings.findChildViewById(sub2, R.id.textView83);
                        if (textView16 != null) {
                        // The extra argument 16 is passed through to DialogBinding along with the
                        // same three views that the other sub-bindings receive.
                        DialogBinding dialogBinding = new DialogBinding((RelativeLayout) sub2, imageView3, imageView4, view2, 16);
                        id = R.id.sub3;
                        View sub3 = ViewBindings.findChildViewById(parent, R.id.sub3);
                        if (sub3 != null) {
                        id1 = R.id.imageView12;
                        ImageView imageView5 = ViewBindings.findChildViewById(sub3, R.id.imageView12);
                        if (imageView5 != null) {
                        id1 = R.id.imageView2;
                        ImageView imageView6 = ViewBindings.findChildViewById(sub3, R.id.imageView2);
                        if (imageView6 != null) {
                        id1 = R.id.linearLayout12;
                        LinearLayout linearLayout11 = ViewBindings.findChildViewById(sub3, R.id.linearLayout12);
                        if (linearLayout11 != null) {
                        id1 = R.id.linearLayout23;
                        LinearLayout linearLayout12 = ViewBindings.findChildViewById(sub3, R.id.linearLayout23);
                        if (linearLayout12 != null) {
                        id1 = R.id.linearLayout32;
                        LinearLayout linearLayout13 = ViewBindings.findChildViewById(sub3, R.id.linearLayout32);
                        if (linearLayout13 != null) {
                        id1 = R.id.textView12;
                        TextView textView17 = ViewBindings.findChildViewById(sub3, R.id.textView12);
                        if (textView17 != null) {
                        id1 = R.id.relativeLayout1;
                        RelativeLayout relativeLayout3 = ViewBindings.findChildViewById(sub3, R.id.relativeLayout1);
                        if (relativeLayout3 != null) {
                        id1 = R.id.textView25;
                        TextView textView18 = ViewBindings.findChildViewById(sub3, R.id.textView25);
                        if (textView18 != null) {
                        id1 = R.id.textView33;
                        TextView textView19 = ViewBindings.findChildViewById(sub3, R.id.textView33);
                        if (textView19 != null) {
                        id1 = R.id.recyclerView1;
                        RecyclerView recyclerView3 = ViewBindings.findChildViewById(sub3, R.id.recyclerView1);
                        if (recyclerView3 != null) {
                        id1 = R.id.linearLayout42;
                        LinearLayout linearLayout14 = ViewBindings.findChildViewById(sub3, R.id.linearLayout42);
                        if (linearLayout14 != null) {
                        id1 = R.id.view1;
                        View view3 = ViewBindings.findChildViewById(sub3, R.id.view1);
                        if (view3 != null) {
                        id1 = R.id.linearLayout52;
                        LinearLayout linearLayout15 = ViewBindings.findChildViewById(sub3, R.id.linearLayout52);
                        if (linearLayout15 != null) {
                        id1 = R.id.button1;
                        Button button5 = ViewBindings.findChildViewById(sub3, R.id.button1);
                        if (button5 != null) {
                        id1 = R.id.button22;
                        Button button6 = ViewBindings.findChildViewById(sub3, R.id.button22);
                        if (button6 != null) {
                        id1 = R.id.textView44;
                        TextView textView20 = ViewBindings.findChildViewById(sub3, R.id.textView44);
                        if (textView20 != null) {
                        id1 = R.id.textView52;
                        TextView textView21 = ViewBindings.findChildViewById(sub3, R.id.textView52);
                        if (textView21 != null) {
                        id1 = R.id.textView63;
                        TextView textView22 = ViewBindings.findChildViewById(sub3, R.id.textView63);
                        if (textView22 != null) {
                        id1 = R.id.textView73;
                        TextView textView23 = ViewBindings.findChildViewById(sub3, R.id.textView73);
                        if (textView23 != null) {
                        id1 = R.id.textView83;
                        TextView textView24 = ViewBindings.findChildViewById(sub3, R.id.textView83);
                        if (textView24 != null) {
                        ImageOverlayBinding imageOverlayBinding = new ImageOverlayBinding((RelativeLayout) sub3, imageView5, imageView6, view3);
                        id = R.id.sub4;
                        View sub4 = ViewBindings.findChildViewById(parent, R.id.sub4);
                        // sub4 is checked against a shorter list: it has no linearLayout12/23/32,
                        // no textView12 and no textView44 to textView83. Adding those requirements
                        // here would make layouts without them fail to bind.
                        if (sub4 != null) {
                        id1 = R.id.imageView12;
                        ImageView imageView7 = ViewBindings.findChildViewById(sub4, R.id.imageView12);
                        if (imageView7 != null) {
                        id1 = R.id.imageView2;
                        ImageView imageView8 = ViewBindings.findChildViewById(sub4, R.id.imageView2);
                        if (imageView8 != null) {
                        id1 = R.id.relativeLayout1;
                        RelativeLayout relativeLayout4 = ViewBindings.findChildViewById(sub4, R.id.relativeLayout1);
                        if (relativeLayout4 != null) {
                        id1 = R.id.textView25;
                        TextView textView25 = ViewBindings.findChildViewById(sub4, R.id.textView25);
                        if (textView25 != null) {
                        id1 = R.id.textView33;
                        TextView textView26 = ViewBindings.findChildViewById(sub4, R.id.textView33);
                        if (textView26 != null) {
                        id1 = R.id.recyclerView1;
                        RecyclerView recyclerView4 = ViewBindings.findChildViewById(sub4, R.id.recyclerView1);
                        if (recyclerView4 != null) {
                        id1 = R.id.linearLayout42;
                        LinearLayout linearLayout16 = ViewBindings.findChildViewById(sub4, R.id.linearLayout42);
                        if (linearLayout16 != null) {
                        id1 = R.id.view1;
                        View view4 = ViewBindings.findChildViewById(sub4, R.id.view1);
                        if (view4 != null) {
                        id1 = R.id.linearLayout52;
                        LinearLayout linearLayout17 = ViewBindings.findChildViewById(sub4, R.id.linearLayout52);
                        if (linearLayout17 != null) {
                        id1 = R.id.button1;
                        Button button7 = ViewBindings.findChildViewById(sub4, R.id.button1);
                        if (button7 != null) {
                        id1 = R.id.button22;
                        Button button8 = ViewBindings.findChildViewById(sub4, R.id.button22);
                        if (button8 != null) {
                        ImageOverlayBinding imageOverlayBinding2 = new ImageOverlayBinding((RelativeLayout) sub4, imageView7, imageView8, view4);
                        id = R.id.sub5;
                        View sub5 = ViewBindings.findChildViewById(parent, R.id.sub5);
                        if (sub5 != null) {
                        id1 = R.id.imageView12;
                        ImageView imageView9 = ViewBindings.findChildViewById(sub5, R.id.imageView12);
                        if (imageView9 != null) {
                        id1 = R.id.imageView2;
                        ImageView imageView10 = ViewBindings.findChildViewById(sub5, R.id.imageView2);
                        if (imageView10 != null) {
                        id1 = R.id.linearLayout12;
                        LinearLayout linearLayout18 = ViewBindings.findChildViewById(sub5, R.id.linearLayout12);
                        if (linearLayout18 != null) {
                        id1 = R.id.linearLayout23;
                        LinearLayout linearLayout19 = ViewBindings.findChildViewById(sub5, R.id.linearLayout23);
                        if (linearLayout19 != null) {
                        id1 = R.id.linearLayout32;
                        LinearLayout linearLayout20 = ViewBindings.findChildViewById(sub5, R.id.linearLayout32);
                        if (linearLayout20 != null) {
                        id1 = R.id.textView12;
                        TextView textView32 = ViewBindings.findChildViewById(sub5, R.id.textView12);
                        if (textView32 != null) {
                        id1 = R.id.relativeLayout1;
                        RelativeLayout relativeLayout5 = ViewBindings.findChildViewById(sub5, R.id.relativeLayout1);
                        if (relativeLayout5 != null) {
                        id1 = R.id.textView25;
                        TextView textView33 = ViewBindings.findChildViewById(sub5, R.id.textView25);
                        if (textView33 != null) {
                        id1 = R.id.textView33;
                        TextView textView34 = ViewBindings.findChildViewById(sub5, R.id.textView33);
                        if (textView34 != null) {
                        id1 = R.id.recyclerView1;
                        RecyclerView recyclerView5 = ViewBindings.findChildViewById(sub5, R.id.recyclerView1);
                        if (recyclerView5 != null) {
                        id1 = R.id.linearLayout42;
                        LinearLayout linearLayout21 = ViewBindings.findChildViewById(sub5, R.id.linearLayout42);
                        if (linearLayout21 != null) {
                        id1 = R.id.view1;
                        View view5 = ViewBindings.findChildViewById(sub5, R.id.view1);
                        if (view5 != null) {
                        id1 = R.id.linearLayout52;
                        LinearLayout linearLayout22 = ViewBindings.findChildViewById(sub5, R.id.linearLayout52);
                        if (linearLayout22 != null) {
                        id1 = R.id.button1;
                        Button button9 = ViewBindings.findChildViewById(sub5, R.id.button1);
                        if (button9 != null) {
                        id1 = R.id.button22;
                        Button button10 = ViewBindings.findChildViewById(sub5, R.id.button22);
                        if (button10 != null) {
                        id1 = R.id.textView44;
                        TextView textView35 = ViewBindings.findChildViewById(sub5, R.id.textView44);
                        if (textView35 != null) {
                        id1 = R.id.textView52;
                        TextView textView36 = ViewBindings.findChildViewById(sub5, R.id.textView52);
                        if (textView36 != null) {
                        id1 = R.id.textView63;
                        TextView textView37 = ViewBindings.findChildViewById(sub5, R.id.textView63);
                        if (textView37 != null) {
                        id1 = R.id.textView73;
                        TextView textView38 = ViewBindings.findChildViewById(sub5, R.id.textView73);
                        if (textView38 != null) {
                        id1 = R.id.textView83;
                        TextView textView39 = ViewBindings.findChildViewById(sub5, R.id.textView83);
                        if (textView39 != null) {
                        ImagePairBinding imagePairBinding2 = new ImagePairBinding((RelativeLayout) sub5, imageView9, imageView10, view5);
                        id = R.id.sub6;
                        View sub6 = ViewBindings.findChildViewById(parent, R.id.sub6);
                        if (sub6 != null) {
                        id1 = R.id.imageView12;
                        ImageView imageView11 = ViewBindings.findChildViewById(sub6, R.id.imageView12);
                        if (imageView11 != null) {
                        id1 = R.id.imageView2;
                        ImageView imageView12 = ViewBindings.findChildViewById(sub6, R.id.imageView2);
                        if (imageView12 != null) {
                        // sub6 alone also requires button11 and button12. Both are stored in the
                        // action binding built below, which is why it is a seven-argument
                        // AvatarHeaderBinding rather than one of the three-view sub-binding
                        // classes.
                        id1 = R.id.button11;
                        Button button11 = ViewBindings.findChildViewById(sub6, R.id.button11);
                        if (button11 != null) {
                        id1 = R.id.linearLayout12;
                        LinearLayout linearLayout23 = ViewBindings.findChildViewById(sub6, R.id.linearLayout12);
                        if (linearLayout23 != null) {
                        id1 = R.id.linearLayout23;
                        LinearLayout linearLayout24 = ViewBindings.findChildViewById(sub6, R.id.linearLayout23);
                        if (linearLayout24 != null) {
                        id1 = R.id.linearLayout32;
                        LinearLayout linearLayout25 = ViewBindings.findChildViewById(sub6, R.id.linearLayout32);
                        if (linearLayout25 != null) {
                        id1 = R.id.textView12;
                        TextView textView40 = ViewBindings.findChildViewById(sub6, R.id.textView12);
                        if (textView40 != null) {
                        id1 = R.id.button12;
                        Button button12 = ViewBindings.findChildViewById(sub6, R.id.button12);
                        if (button12 != null) {
                        id1 = R.id.relativeLayout1;
                        RelativeLayout relativeLayout6 = ViewBindings.findChildViewById(sub6, R.id.relativeLayout1);
                        if (relativeLayout6 != null) {
                        id1 = R.id.textView25;
                        TextView textView41 = ViewBindings.findChildViewById(sub6, R.id.textView25);
                        if (textView41 != null) {
                        id1 = R.id.textView33;
                        TextView textView42 = ViewBindings.findChildViewById(sub6, R.id.textView33);
                        if (textView42 != null) {
                        id1 = R.id.recyclerView1;
                        RecyclerView recyclerView6 = ViewBindings.findChildViewById(sub6, R.id.recyclerView1);
                        if (recyclerView6 != null) {
                        id1 = R.id.linearLayout42;
                        LinearLayout linearLayout26 = ViewBindings.findChildViewById(sub6, R.id.linearLayout42);
                        if (linearLayout26 != null) {
                        id1 = R.id.view1;
                        View view6 = ViewBindings.findChildViewById(sub6, R.id.view1);
                        if (view6 != null) {
                        id1 = R.id.linearLayout52;
                        LinearLayout linearLayout27 = ViewBindings.findChildViewById(sub6, R.id.linearLayout52);
                        if (linearLayout27 != null) {
                        id1 = R.id.button1;
                        Button button13 = ViewBindings.findChildViewById(sub6, R.id.button1);
                        if (button13 != null) {
                        id1 = R.id.button22;
                        Button button14 = ViewBindings.findChildViewById(sub6, R.id.button22);
                        if (button14 != null) {
                        id1 = R.id.textView44;
                        TextView textView43 = ViewBindings.findChildViewById(sub6, R.id.textView44);
                        if (textView43 != null) {
                        id1 = R.id.textView52;
                        TextView textView44 = ViewBindings.findChildViewById(sub6, R.id.textView52);
                        if (textView44 != null) {
                        id1 = R.id.textView63;
                        TextView textView45 = ViewBindings.findChildViewById(sub6, R.id.textView63);
                        if (textView45 != null) {
                        id1 = R.id.textView73;
                        TextView textView46 = ViewBindings.findChildViewById(sub6, R.id.textView73);
                        if (textView46 != null) {
                        id1 = R.id.textView83;
                        TextView textView47 = ViewBindings.findChildViewById(sub6, R.id.textView83);
                        if (textView47 != null) {
                        // Uses the root-keeping constructor with kind 24. first = sub6, second and
                        // third = the two images, fourth = button11, fifth = button12, sixth =
                        // view6.
                        AvatarHeaderBinding actionBinding = new AvatarHeaderBinding((RelativeLayout) sub6, imageView11, imageView12, button11, button12, view6, 24);
                        // Goes through the eight-argument constructor, so the root is not stored.
                        // first through sixth hold the bindings for sub1 to sub6 in order, and
                        // kind is 23.
                        return new AvatarHeaderBinding((RelativeLayout) parent, imagePairBinding, dialogBinding, imageOverlayBinding, imageOverlayBinding2, imagePairBinding2, actionBinding, 23);
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        // Reached when a child inside sub6 is missing. id1 holds the child last
                        // searched for, and the name is resolved through sub6's resources.
                        String idName = sub6.getResources().getResourceName(id1);
                        throw new NullPointerException("Missing required view with ID: ".concat(idName));
                        }
                        // Reached only when sub6 itself was not found. id still holds R.id.sub6,
                        // so the final throw names the missing include.
                        break l1;
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        String idName = sub5.getResources().getResourceName(id1);
                        throw new NullPointerException("Missing required view with ID: ".concat(idName));
                        }
                        // Same as above for sub5: id is R.id.sub5 when this break runs.
                        break l1;
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        String idName = sub4.getResources().getResourceName(id1);
                        throw new NullPointerException("Missing required view with ID: ".concat(idName));
                        }
                        // Taken when sub4 is absent, with id equal to R.id.sub4.
                        break l1;
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        String idName = sub3.getResources().getResourceName(id1);
                        throw new NullPointerException("Missing required view with ID: ".concat(idName));
                        }
                        // Taken when sub3 is absent, with id equal to R.id.sub3.
                        break l1;
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        String idName = sub2.getResources().getResourceName(id1);
                        throw new NullPointerException("Missing required view with ID: ".concat(idName));
                        }
                        // Taken when sub2 is absent, with id equal to R.id.sub2.
                        break l1;
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                        }
                    }
                }
                // Reached when sub1 exists but one of its children does not. For example, if
                // textView25 is missing from sub1, id1 holds R.id.textView25 and the message names
                // it.
                String idName = sub1.getResources().getResourceName(id1);
                throw new NullPointerException("Missing required view with ID: ".concat(idName));
            }
        }
        // Reached when sub1 is missing (id is still R.id.sub1) or through any break above. Only
        // the first missing piece in search order is reported.
        String idName = parent.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * Enforces that the Integer id is present exactly when the prefix type is not RAW. For
     * example, RAW with null passes, RAW with 5 throws, TINK with 5 passes and TINK with null
     * throws. Failure is reported as the checked GeneralSecurityException, so callers must handle
     * it.
     */
    public static AvatarHeaderBinding createWithPrefix(String string, ByteString value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer integer) throws GeneralSecurityException {
        if (outputPrefixType == OutputPrefixType.RAW) {
            if (integer != null) {
                throw new GeneralSecurityException("Keys with output prefix type raw should not have an id requirement.");
            }
        } else if (integer == null) {
            throw new GeneralSecurityException("Keys with output prefix type different from raw should have an id requirement.");
        }
        // Builds a kind-0 record only after the checks above, so every instance made here
        // satisfies the RAW/id rule; the constructor itself does not check it.
        return new AvatarHeaderBinding(string, value, keyMaterialType, outputPrefixType, integer);
    }

    /**
     * Inflates item_avatar_header and binds four of its children in order, using the same
     * id-tracking throw as the bind methods. The returned object is the only link to the new root,
     * since nothing attaches it.
     */
    public static AvatarHeaderBinding inflateItemLayout(LayoutInflater inflater) {
        // With a null root and attachToRoot false, the inflater returns the new view unattached,
        // and layout parameters declared on the root element are not applied. The caller must add
        // the view to a parent itself.
        View root = inflater.inflate(R.layout.item_avatar_header, null, false);
        int id = R.id.textView3;
        TextView textView = ViewBindings.findChildViewById(root, R.id.textView3);
        if (textView != null) {
            id = R.id.circularImageView;
            CircularImageView circularImageView = ViewBindings.findChildViewById(root, R.id.circularImageView);
            if (circularImageView != null) {
                // The cast runs after the first two lookups succeed, so a root of another type is
                // only detected once those children exist.
                RelativeLayout layout = (RelativeLayout) root;
                id = R.id.textView23;
                TextView textView2 = ViewBindings.findChildViewById(root, R.id.textView23);
                if (textView2 != null) {
                    id = R.id.imageView3;
                    ImageView imageView = ViewBindings.findChildViewById(root, R.id.imageView3);
                    if (imageView != null) {
                        // The layout is passed twice, so it ends up in both first and fourth.
                        // second = textView3, third = the circular image, fifth = textView23,
                        // sixth = imageView3, kind = 15.
                        return new AvatarHeaderBinding(layout, textView, circularImageView, layout, textView2, imageView, 15);
                    }
                }
            }
        }
        String idName = root.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(idName));
    }

    /**
     * Scans the factory list in fifth and returns the first non-null result of a(type,
     * annotations). Null from a factory means "try the next one". If none answers, it throws
     * IllegalArgumentException listing the class name of every factory it tried.
     */
    public CallAdapter getCallAdapter(Type type, Annotation[] annotationArray) {
        Objects.requireNonNull(type, "returnType == null");
        Objects.requireNonNull(annotationArray, "annotations == null");
        List factories = (List) fifth;
        // indexOf(null) is -1 when the list has no null entry, so start becomes 0 and every
        // factory is tried. If a null sits at index 1, the search begins at index 2. Entries
        // before that null are skipped in both the search and the error text.
        int start = factories.indexOf(null) + 1;
        int count = factories.size();
        for (int i = start; i < count; i++) {
            CallAdapter adapter = ((d_2) factories.get(i)).a(type, annotationArray);
            if (adapter != null) {
                return adapter;
            }
        }
        // Produces, for example, "Could not locate call adapter for T.", then "  Tried:", then one
        // "   * ClassName" line per factory from start onward, each on its own line.
        StringBuilder sb = new StringBuilder("Could not locate call adapter for ");
        sb.append(type);
        sb.append(".\n");
        sb.append("  Tried:");
        int size = factories.size();
        for (int i = start; i < size; i++) {
            sb.append("\n   * ");
            sb.append(((d_2) factories.get(i)).getClass().getName());
        }
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Rejects non-interfaces, then walks apiClass and all its superinterfaces, rejecting any with
     * type parameters. Only if every check passes is a proxy built whose calls go to the handler
     * made from this instance and apiClass.
     */
    public Object createService(Class apiClass) {
        if (!apiClass.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Breadth-first queue over the interface hierarchy. An interface reached by two paths is
        // simply checked twice with the same outcome. The loop ends because Java interfaces cannot
        // inherit from themselves.
        ArrayDeque deque = new ArrayDeque(1);
        deque.add(apiClass);
        while (!deque.isEmpty()) {
            Class current = (Class) deque.removeFirst();
            if (current.getTypeParameters().length != 0) {
                StringBuilder sb = new StringBuilder("Type parameters are unsupported on ");
                sb.append(current.getName());
                // The extra clause appears only when the generic interface is an ancestor, so the
                // message says which declared API pulled it in.
                if (current != apiClass) {
                    sb.append(" which is an interface of ");
                    sb.append(apiClass.getName());
                }
                throw new IllegalArgumentException(sb.toString());
            }
            Collections.addAll(deque, current.getInterfaces());
        }
        // The proxy implements only apiClass and is defined in apiClass's own class loader, so
        // callers can cast it to the interface they passed in.
        return Proxy.newProxyInstance(
                apiClass.getClassLoader(),
                new Class[]{apiClass},
                new N_2(this, apiClass)
        );
    }

    /**
     * Expects the request layout (kind 1): the casts of third, first, fifth, sixth and fourth fail
     * on any other kind. The builder gets its own tag map and header builder, so edits through it
     * leave this request unchanged.
     */
    public h2.h newBuilder() {
        h2.h builder = new h2.h();
        builder.e = new LinkedHashMap();
        builder.a = (HttpUrl) third;
        builder.b = (String) first;
        builder.d = (RequestBody) fifth;
        Map tags = (Map) sixth;
        // An empty tag map becomes a fresh LinkedHashMap. Otherwise Kotlin's toMutableMap makes a
        // new mutable copy, which keeps the entries' order.
        builder.e = tags.isEmpty() ? new LinkedHashMap() : kotlin.collections.MapsKt.toMutableMap(tags);
        // Headers.newBuilder returns a builder seeded with this request's header names and values,
        // so headers can be added or removed on the copy.
        builder.c = ((Headers) fourth).newBuilder();
        return builder;
    }

    /**
     * Same skip-past-null search as getCallAdapter, but over the factory list in fourth and
     * calling a(type) with the type alone. Only the second annotation array is null-checked, and
     * neither array reaches the factories.
     */
    public Converter requestBodyConverter(Type type, Annotation[] annotationArray, Annotation[] annotationArray2) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(annotationArray2, "methodAnnotations == null");
        List factories = (List) fourth;
        int start = factories.indexOf(null) + 1;
        int count = factories.size();
        for (int i = start; i < count; i++) {
            Converter converter = ((i_2) factories.get(i)).a(type);
            if (converter != null) {
                return converter;
            }
        }
        StringBuilder sb = new StringBuilder("Could not locate RequestBody converter for ");
        sb.append(type);
        sb.append(".\n");
        sb.append("  Tried:");
        int size = factories.size();
        for (int i = start; i < size; i++) {
            sb.append("\n   * ");
            sb.append(((i_2) factories.get(i)).getClass().getName());
        }
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Searches the same list in fourth as requestBodyConverter, but calls b(type, annotations,
     * this), so a factory can call back into this instance's lookups. The first non-null converter
     * wins.
     */
    public Converter responseBodyConverter(Type type, Annotation[] annotationArray) {
        Objects.requireNonNull(type, "type == null");
        Objects.requireNonNull(annotationArray, "annotations == null");
        List factories = (List) fourth;
        int start = factories.indexOf(null) + 1;
        int count = factories.size();
        for (int i = start; i < count; i++) {
            Converter converter = ((i_2) factories.get(i)).b(type, annotationArray, this);
            if (converter != null) {
                return converter;
            }
        }
        StringBuilder sb = new StringBuilder("Could not locate ResponseBody converter for ");
        sb.append(type);
        sb.append(".\n");
        sb.append("  Tried:");
        int size = factories.size();
        for (int i = start; i < size; i++) {
            sb.append("\n   * ");
            sb.append(((i_2) factories.get(i)).getClass().getName());
        }
        throw new IllegalArgumentException(sb.toString());
    }

    /**
     * Checks only that type is non-null and casts each entry of the list in fourth to i_2 in
     * order; the annotations are not read, and nothing is returned or stored.
     */
    public void validateConverters(Type type, Annotation[] annotationArray) {
        Objects.requireNonNull(type, "type == null");
        List factories = (List) fourth;
        int count = factories.size();
        for (int i = 0; i < count; i++) {
            ((i_2) factories.get(i)).getClass();
        }
    }

    @Override
    public String toString() {
        // Only kind 1 gets a custom form. Every other kind falls back to Object.toString, which
        // prints the class name, "@" and the hash code in hex.
        switch (kind) {
            case 1: {
                StringBuilder sb = new StringBuilder("Request{method=");
                sb.append((String) first);
                sb.append(", url=");
                sb.append((HttpUrl) third);

                // Headers iterates as name/value Pairs. For example, the two headers Accept: text
                // and X: 1 print as ", headers=[Accept:text, X:1]". With no headers the section is
                // left out.
                Headers headers = (Headers) fourth;
                if (headers.size() != 0) {
                    sb.append(", headers=[");
                    Iterator it = headers.iterator();
                    int index = 0;
                    while (it.hasNext()) {
                        Object next = it.next();
                        int nextIndex = index + 1;
                        // The index would only go negative after wrapping past Integer.MAX_VALUE
                        // entries. throwIndexOverflow raises the error itself, and the throw after
                        // it is never reached.
                        if (index < 0) {
                            kotlin.collections.CollectionsKt.throwIndexOverflow();
                            throw null;
                        }
                        Pair pair = (Pair) next;
                        String name = (String) pair.getFirst();
                        String value = (String) pair.getSecond();
                        // A separator goes before every pair except the first, so the list never
                        // starts or ends with ", ".
                        if (index > 0) {
                            sb.append(", ");
                        }
                        sb.append(name);
                        sb.append(':');
                        sb.append(value);
                        index = nextIndex;
                    }
                    sb.append(']');
                }

                // Tags print through the map's own toString, e.g. ", tags={k=v}", and only when at
                // least one tag is present. A request with no headers and no tags prints as
                // "Request{method=GET, url=...}".
                Map tags = (Map) sixth;
                if (!tags.isEmpty()) {
                    sb.append(", tags=");
                    sb.append(tags);
                }

                String result = sb.append('}').toString();
                // Kotlin null-check on the result of toString; a StringBuilder never returns null
                // here, so it does not fire.
                Intrinsics.checkNotNullExpressionValue(result, "StringBuilder().apply(builderAction).toString()");
                return result;
            }
            default:
                return super.toString();
        }
    }

    /**
     * The leading ViewGroup argument is not stored. first through sixth take the six following
     * values, so callers that need the root kept must pass it again as first.
     */
    public AvatarHeaderBinding(ViewGroup viewGroup, Object first, Object second, Object third, Object fourth, Object fifth, Object sixth, int kind) {
        // Used by bindCardLayout, which repeats the card so it is kept, and by bindNestedLayout,
        // whose top-level root is not kept.
        this.kind = kind;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.fifth = fifth;
        this.sixth = sixth;
    }

    /**
     * Kind-1 request record. url and method are checked non-null, but headers and tags are not,
     * even though newBuilder and toString dereference both. Callers must pass non-null Headers and
     * a non-null Map.
     */
    public AvatarHeaderBinding(HttpUrl url, String method, Headers headers, RequestBody body, Map tags) {
        this.kind = 1;
        Intrinsics.checkNotNullParameter(url, "url");
        Intrinsics.checkNotNullParameter(method, "method");
        // These slot positions are the ones newBuilder and toString read back: third = url, first
        // = method, fourth = headers, fifth = body, sixth = tags.
        this.third = url;
        this.first = method;
        this.fourth = headers;
        this.fifth = body;
        this.sixth = tags;
    }

    /**
     * Kind-0 key record. It does not apply the RAW/id rule itself, so only instances built through
     * createWithPrefix are known to satisfy it.
     */
    public AvatarHeaderBinding(String string, ByteString value, KeyMaterialType keyMaterialType, OutputPrefixType outputPrefixType, Integer n) {
        this.kind = 0;
        this.first = string;
        // Stores the byte form of the string next to the string in first. Tink's conversion
        // rejects characters outside printable ASCII, so such input fails here, during
        // construction.
        this.second = com.google.crypto.tink.internal.Util.toBytesFromPrintableAscii(string);
        this.third = value;
        this.fourth = keyMaterialType;
        this.fifth = outputPrefixType;
        this.sixth = n;
    }

    /**
     * Kind-3 layout: second is the call factory, third the base url, fourth the list the converter
     * lookups scan, fifth the list getCallAdapter scans and sixth the executor.
     */
    public AvatarHeaderBinding(okhttp3.Call.Factory callFactory, HttpUrl baseUrl,
                        java.util.List urlVariableRegexList, java.util.List queryParameterList, Executor executor) {
        this.kind = 3;
        // first starts empty and is a ConcurrentHashMap, so several threads can read and write it
        // without external locking.
        this.first = new ConcurrentHashMap();
        this.second = callFactory;
        this.third = baseUrl;
        this.fourth = urlVariableRegexList;
        this.fifth = queryParameterList;
        this.sixth = executor;
    }

    /**
     * Kind-2 holder. Only sixth and fifth are set; first through fourth stay null, so any method
     * that reads them fails on this kind.
     */
    public AvatarHeaderBinding(TaskRunner taskRunner) {
        this.kind = 2;
        Intrinsics.checkNotNullParameter(taskRunner, "taskRunner");
        this.sixth = taskRunner;
        // OkHttp's REFUSE_INCOMING_STREAMS listener refuses streams the peer opens, so a
        // connection set up with this holder's defaults accepts no incoming streams.
        this.fifth = okhttp3.internal.http2.Http2Connection.Listener.REFUSE_INCOMING_STREAMS;
    }
}
