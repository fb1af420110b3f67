/*
 * Displays a test's top scorers in a fragment that receives its data through the EmptyListView and
 * RankAnalysisView callbacks. onCreateView inflates the layout and builds the binding,
 * onViewCreated creates the TestViewModel, and each onResume asks that view model for the scorers
 * and, when the new layout is on and an entity is held, for the user's rank. setList then either
 * fills the three podium slots and hands the remaining scorers to a TopScorerAdapter, or hands the
 * whole list over; an empty or missing list switches to the no-scorers view. setRank fills the
 * user's card from the rank, the held entity's score and the logged-in user's name and photo.
 */
package com.tornevo.core.fragment;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBindings;
import com.tornevo.core.R;
import com.tornevo.core.adapter.TopScorerAdapter;
import com.tornevo.core.model.OverviewEntity;
import com.tornevo.core.model.RankModel;
import com.tornevo.core.model.TestAnalysisModel;
import com.tornevo.core.model.TestTitleModel;
import com.tornevo.core.model.TopScorerItem;
import com.tornevo.core.utils.AppUtils;
import com.tornevo.core.viewmodel.TestViewModel;
import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.mikhaellopez.circularimageview.CircularImageView;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.RandomAccess;

import app.config.AppConfig;
import app.binding.TestTopScorersBinding;
import kotlin.collections.CollectionsKt;
import listeners.EmptyListView;
import listeners.RankAnalysisView;
import logging.ErrorLogger;

/**
 * Shows the top scorers of a test.
 *
 * <p>When the new top scorer layout is enabled, the first three scorers are
 * shown on a podium with the rest listed below, together with the user's own
 * rank and score; otherwise all scorers are listed.
 */
public final class TestTopScorersFragment extends CustomFragment implements EmptyListView, RankAnalysisView {

   private final AppConfig configHelper = AppConfig.instance;
   /**
    * Test id passed to fetchTopScorers on every resume; it is null when the fragment was built
    * with the no-arg constructor and setId was not called.
    */
   private String id;
   /**
    * Source of the score used both to request the user's rank and to fill the score text in
    * setRank.
    */
   private OverviewEntity entity;
   private TestViewModel testViewModel;
   private SharedPreferences sPref;
   /**
    * Replaced with a new adapter on every non-empty setList call, so it always reflects the latest
    * list delivered.
    */
   private TopScorerAdapter mAdapter;
   /**
    * Assigned only in onCreateView; setList, setEmptyList, setTopScorerData and setRank all
    * dereference it, so they must not run before the view exists.
    */
   private TestTopScorersBinding binding;

   /**
    * No-arg constructor required by the Android/Jetpack Fragment API.
    */
   public TestTopScorersFragment() {
   }

   /**
    * Used when the caller already knows the test and its overview; both values survive only as
    * long as this instance, not across recreation.
    */
   public TestTopScorersFragment(String id, OverviewEntity entity) {
      this.id = id;
      this.entity = entity;
   }

   @Override
   public View onCreateView(LayoutInflater inflater, ViewGroup container,
                            Bundle savedInstanceState) {
      // Inflates without a parent; the root must be a ConstraintLayout, since it is cast to one
      // when the binding is built.
      View root = getLayoutInflater().inflate(R.layout.test_top_scorers, null, false);
      // i always holds the id of the view being looked up, so if any lookup returns null the
      // exception below names exactly that view; for example, if txt_rank is absent the message
      // carries the resource name of txt_rank.
      int i = R.id.first_position_card;
      MaterialCardView rankCard = ViewBindings.findChildViewById(root, R.id.first_position_card);
      if (rankCard != null) {
         i = R.id.first_shadow;
         // The shadow cards, the second position card and the three score layouts are only checked
         // for presence and are not handed to the binding.
         if ((MaterialCardView) ViewBindings.findChildViewById(root, R.id.first_shadow) != null) {
            i = R.id.second_position_card;
            if ((MaterialCardView) ViewBindings.findChildViewById(root, R.id.second_position_card) != null) {
               i = R.id.second_shadow;
               if ((MaterialCardView) ViewBindings.findChildViewById(root, R.id.second_shadow) != null) {
                  i = R.id.first_photo;
                  CircularImageView firstPhoto = ViewBindings.findChildViewById(root, R.id.first_photo);
                  if (firstPhoto != null) {
                     i = R.id.second_photo;
                     CircularImageView secondPhoto = ViewBindings.findChildViewById(root, R.id.second_photo);
                     if (secondPhoto != null) {
                        i = R.id.third_photo;
                        CircularImageView thirdPhoto = ViewBindings.findChildViewById(root, R.id.third_photo);
                        if (thirdPhoto != null) {
                           i = R.id.user_photo;
                           CircularImageView userPhotoView = ViewBindings.findChildViewById(root, R.id.user_photo);
                           if (userPhotoView != null) {
                              i = R.id.first_score_layout;
                              if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.first_score_layout) != null) {
                                 i = R.id.second_score_layout;
                                 if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.second_score_layout) != null) {
                                    i = R.id.third_score_layout;
                                    if ((LinearLayout) ViewBindings.findChildViewById(root, R.id.third_score_layout) != null) {
                                       i = R.id.ll_first;
                                       LinearLayout topThreeLayout = ViewBindings.findChildViewById(root, R.id.ll_first);
                                       if (topThreeLayout != null) {
                                          i = R.id.ll_list;
                                          LinearLayout rankedListLayout = ViewBindings.findChildViewById(root, R.id.ll_list);
                                          if (rankedListLayout != null) {
                                             i = R.id.recycler_view;
                                             RecyclerView recyclerView = ViewBindings.findChildViewById(root, R.id.recycler_view);
                                             if (recyclerView != null) {
                                                i = R.id.txt_first_mark;
                                                TextView topThreeMarks = ViewBindings.findChildViewById(root, R.id.txt_first_mark);
                                                if (topThreeMarks != null) {
                                                   i = R.id.txt_first_mark_second;
                                                   TextView topThreeMarksSecond = ViewBindings.findChildViewById(root, R.id.txt_first_mark_second);
                                                   if (topThreeMarksSecond != null) {
                                                      i = R.id.txt_mark;
                                                      TextView topThreeMark = ViewBindings.findChildViewById(root, R.id.txt_mark);
                                                      if (topThreeMark != null) {
                                                         i = R.id.txt_name;
                                                         TextView topThreeNames = ViewBindings.findChildViewById(root, R.id.txt_name);
                                                         if (topThreeNames != null) {
                                                            i = R.id.txt_name_first;
                                                            TextView topThreeNameSecond = ViewBindings.findChildViewById(root, R.id.txt_name_first);
                                                            if (topThreeNameSecond != null) {
                                                               i = R.id.txt_name_second;
                                                               TextView topThreeNameThird = ViewBindings.findChildViewById(root, R.id.txt_name_second);
                                                               if (topThreeNameThird != null) {
                                                                  i = R.id.txt_no_scorer;
                                                                  TextView noScorers = ViewBindings.findChildViewById(root, R.id.txt_no_scorer);
                                                                  if (noScorers != null) {
                                                                     i = R.id.txt_rank;
                                                                     TextView txtRank = ViewBindings.findChildViewById(root, R.id.txt_rank);
                                                                     if (txtRank != null) {
                                                                        i = R.id.txt_score;
                                                                        TextView txtScore = ViewBindings.findChildViewById(root, R.id.txt_score);
                                                                        if (txtScore != null) {
                                                                           // Reached only when every required child was found;
                                                                           // the binding keeps the inflated root together with
                                                                           // the looked-up views for the callbacks below.
                                                                           binding = new TestTopScorersBinding((ConstraintLayout) root, rankCard, firstPhoto, secondPhoto, thirdPhoto, userPhotoView, topThreeLayout, rankedListLayout, recyclerView, topThreeMarks, topThreeMarksSecond, topThreeMark, topThreeNames, topThreeNameSecond, topThreeNameThird, noScorers, txtRank, txtScore);
                                                                           return root;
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
      }
      // Thrown when the layout lacks a required child, using the id left in i by the last lookup
      // that failed.
      throw new NullPointerException("Missing required view with ID: " + root.getResources().getResourceName(i));
   }

   @Override
   public void onResume() {
      super.onResume();
      // testViewModel is created in onViewCreated, which runs before onResume, so the guard only
      // matters if it was cleared through setTestViewModel.
      if (this.testViewModel != null) {
         // Passes this fragment as the receiver, so the scorer list is re-requested every time the
         // screen becomes visible again.
         this.testViewModel.fetchTopScorers(this.id, this);
      }
      // The user's rank is only requested for the new layout, since only that layout shows the
      // rank card; it is skipped when entity is null, as after recreation through the no-arg
      // constructor.
      if (AppConfig.isNewUiTopScorerEnabled() && this.testViewModel != null && this.entity != null) {
         this.testViewModel.getTestRank(this, this.entity.score);
      }
   }

   @Override
   public void onViewCreated(View view, Bundle savedInstanceState) {
      super.onViewCreated(view, savedInstanceState);

      // Scope ViewModel to the fragment lifecycle
      this.testViewModel = new ViewModelProvider(this).get(TestViewModel.class);
      // Preferences are taken from the host activity, so this needs the fragment to be attached
      // when the view is created.
      this.sPref = AppUtils.getSharedPreferences(getActivity());
   }

   @Override
    public void setList(List<? extends TopScorerItem> topScorerItemList) {
        Context context;

        // Both an empty and a missing list fall through to setEmptyList at the end.
        if (!AppUtils.isEmptyList(topScorerItemList)) {
            TestTopScorersBinding binding = this.binding;
            if (AppConfig.isNewUiTopScorerEnabled()) {
                binding.topThreeLayout.setVisibility(View.VISIBLE);
                binding.rankCard.setVisibility(View.VISIBLE);
                // Fills podium slots one to three from indices 0 to 2, skipping indices past the
                // end; with two scorers only ranks 1 and 2 are set and the third slot keeps
                // whatever it already showed.
                for (int i : new int[]{0, 1, 2}) {
                    if (i < topScorerItemList.size()) {
                        TopScorerItem nameItem = topScorerItemList.get(i);
                        // A null entry still fills its slot, with null name, marks and photo.
                        String name = nameItem != null ? nameItem.getName() : null;
                        TopScorerItem marksItem = topScorerItemList.get(i);
                        String marks = marksItem != null ? marksItem.getMarks() : null;
                        TopScorerItem photoItem = topScorerItemList.get(i);
                        setTopScorerData(i + 1, name, marks, photoItem != null ? photoItem.getPhoto() : null);
                    }
                }
                context = getContext();
                // The list below the podium starts empty and stays empty for three or fewer
                // scorers, so the adapter then gets an empty list.
                int size = topScorerItemList.size();
                // Scorers after the first three go to the list below the podium
                List<TopScorerItem> items = CollectionsKt.emptyList();
                if (size > 3) {
                    if (topScorerItemList instanceof Collection) {
                        // n counts scorers after the podium; with five scorers n is 2 and the list
                        // gets indices 3 and 4.
                        int n = topScorerItemList.size() - 3;
                        if (n > 0) {
                            // With exactly four scorers the single remaining entry is the last
                            // one, index 3, wrapped in a one-element list.
                            if (n == 1) {
                                TopScorerItem l2 = CollectionsKt.last(topScorerItemList);
                                items = CollectionsKt.listOf(l2);

                            } else {
                                items = new ArrayList<TopScorerItem>(n);
                                if (topScorerItemList instanceof List) {
                                    // Random-access lists are copied by index; other lists use a
                                    // list iterator starting at position 3, so a linked list is
                                    // walked once instead of being indexed from the start for
                                    // every element.
                                    if (topScorerItemList instanceof RandomAccess) {
                                        int size2 = topScorerItemList.size();

                                        for (int i = 3; i < size2; i++) {
                                            TopScorerItem item = topScorerItemList.get(i);
                                            items.add(item);
                                        }
                                    } else {
                                        Iterator<? extends TopScorerItem> listIterator = topScorerItemList.listIterator(3);
                                        while (listIterator.hasNext()) {
                                            TopScorerItem item = listIterator.next();
                                            items.add(item);
                                        }
                                    }
                                }
                            }
                        } else {
                            items = CollectionsKt.emptyList();
                        }
                    } else {
                        items = new ArrayList<>();
                        int index = 0;
                        // Skips the first three elements by counting them and keeps all later ones
                        // in iteration order.
                        for (TopScorerItem item : topScorerItemList) {
                            if (index >= 3) {
                                items.add(item);
                            } else {
                                index++;
                            }
                        }
                        // The copied list is turned into a read-only list before it goes to the
                        // adapter.
                        items = CollectionsKt.optimizeReadOnlyList(items);
                    }
                }

                // The adapter gets only the scorers after the third; the top three are shown on
                // the podium instead.
                this.mAdapter = new TopScorerAdapter(context, items);
            } else {
                binding.topThreeLayout.setVisibility(View.GONE);
                binding.rankCard.setVisibility(View.GONE);
                // Without the new layout the podium and rank card are hidden and every scorer,
                // including the first three, goes into the list.
                this.mAdapter = new TopScorerAdapter(getContext(), topScorerItemList);
            }
            RecyclerView recyclerView = binding.recyclerView;
            recyclerView.setVisibility(View.VISIBLE);
            // Showing the list always hides the no-scorers view, so a later non-empty result
            // undoes an earlier setEmptyList.
            binding.noScorersLayout.setVisibility(View.GONE);
            recyclerView.setItemAnimator(new DefaultItemAnimator());
            recyclerView.setAdapter(this.mAdapter);
        } else {
            this.setEmptyList();
        }

   }

   public String getTestId() {
      return id;
   }

   public TopScorerAdapter getMAdapter() {
      return mAdapter;
   }

   public TestViewModel getTestViewModel() {
      return testViewModel;
   }

   public void setId(String id) {
      this.id = id;
   }

   public void setMAdapter(TopScorerAdapter topScorerAdapter) {
      mAdapter = topScorerAdapter;
   }

   public void setTestViewModel(TestViewModel testViewModel) {
      this.testViewModel = testViewModel;
   }

   /**
    * Shows the no-scorers view in place of the list; it is called from setList for an empty or
    * null list.
    */
   @Override
   public void setEmptyList() {
      TestTopScorersBinding binding = this.binding;
      binding.recyclerView.setVisibility(View.GONE);
      binding.noScorersLayout.setVisibility(View.VISIBLE);
   }

   /**
    * rank is one-based; 1 to 3 fill the matching podium card's marks, name and photo, and any
    * other value only logs through ErrorLogger.log without touching the view.
    */
   private void setTopScorerData(int rank, String name, String mark, String photo) {
      TestTopScorersBinding binding = this.binding;
      if (rank == 1) {
         binding.firstMarkText.setText(mark);
         binding.firstNameText.setText(name);
         // The default profile image is shown as the placeholder while the scorer's photo loads;
         // requireContext throws if the fragment is no longer attached.
         Glide.with(requireContext()).load(photo).placeholder(R.drawable.default_profile).into(binding.firstPhoto);
      } else if (rank == 2) {
         binding.secondMarkText.setText(mark);
         binding.secondNameText.setText(name);
         Glide.with(requireContext()).load(photo).placeholder(R.drawable.default_profile).into(binding.secondPhoto);
      } else if (rank == 3) {
         binding.thirdMarkText.setText(mark);
         binding.thirdNameText.setText(name);
         Glide.with(requireContext()).load(photo).placeholder(R.drawable.default_profile).into(binding.thirdPhoto);
      } else {
         ErrorLogger.log();
      }
   }

    @Override
    public void setRank(RankModel rank) {
        TestTitleModel selectedTitle;
        String answer = null;
        TestViewModel testVm = this.testViewModel;
        String showTotalStudents = null;
        // The selected test title comes from the view model and is treated as absent when either
        // the view model or the title is null.
        if (testVm == null || (selectedTitle = testVm.getSelectedTestTitle()) == null) {
            selectedTitle = null;
        }
        if (selectedTitle != null) {
            showTotalStudents = selectedTitle.getShowTotalStudents();
        }

        // showTotalStudents is read again from the view model and then compared with "1".
        if (!AppUtils.isEmptyString(showTotalStudents)){

            TestViewModel latestTestVm = this.testViewModel;

            if (latestTestVm == null || (selectedTitle = latestTestVm.getSelectedTestTitle()) == null) {
                selectedTitle = null;
            }
            if (selectedTitle != null) {
                answer = selectedTitle.getShowTotalStudents();
            }
            if (!"1".equals(answer)) {
                binding.rankText.setText(String.valueOf(rank != null ? rank.getRank() : null));
            }
            else {
                binding.rankText.setText(String.valueOf(rank != null ? rank.getRank() : null));
            }
        } else {
            // String.valueOf writes the text "null" when rank itself is null.
            binding.rankText.setText(String.valueOf(rank != null ? rank.getRank() : null));
        }
        // Needs entity to be set; onResume requests the rank only when entity is non-null, which
        // keeps this line from failing on that path.
        binding.scoreText.setText("" + this.entity.score);
        binding.userNameText.setText(loginManager.getUserName());
        // The user's card uses the logged-in user's photo with the same default profile
        // placeholder as the podium.
        Glide.with(this.requireContext()).load(loginManager.getUserPhoto()).placeholder(R.drawable.default_profile).into(binding.userPhoto);
    }

    @Override
    public void setTestAnalysis(TestAnalysisModel testAnalysis) {
    }
}
