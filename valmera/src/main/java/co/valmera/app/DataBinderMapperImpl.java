/*
 * Turns a layout resource ID and its inflated root view into the generated binding object for that
 * layout. getDataBinder maps the resource ID to a compact index through sLayoutIds, reads the root
 * view's tag, and builds the binding whose expected tag string matches. getLayoutId runs the
 * reverse lookup, from tag to resource ID, through sTagKeys. The two tables must stay in step: a
 * layout missing from one of them either cannot be bound or cannot be found from its tag.
 * collectDependencies lists mappers for other modules, which are left to handle layouts not
 * registered here.
 */
package co.valmera.app;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import databinding.ActivityChangeLangaugeBinding;
import databinding.ActivityLiveSessionBinding;
import databinding.ActivityNewLiveSessionBinding;
import databinding.ActivityNewOnboardingBinding;
import databinding.ActivitySignupV2Binding;
import databinding.ChatFragmentBinding;
import databinding.DialogTitleDiscButtonBinding;
import databinding.FragmentLoginPagerBinding;
import databinding.GrowInstituteTooltipLayoutBinding;
import databinding.IncludeGotItLayoutBinding;
import databinding.ItemHeaderBundleLayoutBinding;
import databinding.ItemInlineVideoBinding;
import databinding.ItemLanguageBinding;
import databinding.ItemLiveclassPeopleLayoutBinding;
import databinding.ItemMessageReceivedBinding;
import databinding.ItemMessageSentBinding;
import databinding.ItemPollOptionBinding;
import databinding.ItemPollResultBinding;
import databinding.ItemRaisedHandBinding;
import databinding.ItemRecommendCourseBinding;
import databinding.ItemSectionLayoutBinding;
import databinding.LayoutBottomsheetAppSharabilityBinding;
import databinding.LivePollingLayoutBinding;
import databinding.MessageBlockedPanelBinding;
import databinding.MessagePanelLandBinding;
import databinding.MessagePanelBinding;
import databinding.PostersFragmentBinding;
import databinding.RoomFragmentBinding;
import databinding.RvChatLayoutBinding;
import databinding.RvRoomLayoutBinding;
import databinding.SessionMenuFragmentBinding;
import databinding.SettingsFragmentBinding;
import databinding.VideoBottomMenuLayoutNewBinding;
import databinding.VideoTemplatesFragmentBinding;
import databinding.VideoTopMenuLayoutBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Maps layout resource IDs to their generated binding classes. Views are checked by tag before a
 * binding is built.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Maps each layout resource to a local index from 1 to 34. SparseIntArray.get returns 0 for an
   * unknown layout, and 0 means not handled here.
   */
  public static final SparseIntArray sLayoutIds = new SparseIntArray(34);

  static {
    // The indices run from 1 to 34 with no gaps or repeats. Each one must equal the case label in
    // getDataBinder that builds that layout's binding. Adding a layout therefore needs a new index
    // here, a new case there, and a tag entry in sTagKeys. No layout may use 0 as its index,
    // because 0 is what SparseIntArray returns for an unknown key.
    sLayoutIds.put(R.layout.activity_change_langauge, 1);
    sLayoutIds.put(R.layout.activity_live_session, 2);
    sLayoutIds.put(R.layout.activity_new_live_session, 3);
    sLayoutIds.put(R.layout.activity_new_onboarding, 4);
    sLayoutIds.put(R.layout.activity_signup_v2, 5);
    sLayoutIds.put(R.layout.chat_fragment, 6);
    sLayoutIds.put(R.layout.dialog_title_disc_button, 7);
    sLayoutIds.put(R.layout.fragment_login_pager, 8);
    sLayoutIds.put(R.layout.grow_institute_tooltip_layout, 9);
    sLayoutIds.put(R.layout.include_got_it_layout, 10);
    sLayoutIds.put(R.layout.item_header_bundle_layout, 11);
    sLayoutIds.put(R.layout.item_inline_video, 12);
    sLayoutIds.put(R.layout.item_language, 13);
    sLayoutIds.put(R.layout.item_liveclass_people_layout, 14);
    sLayoutIds.put(R.layout.item_message_received, 15);
    sLayoutIds.put(R.layout.item_message_sent, 16);
    sLayoutIds.put(R.layout.item_poll_option, 17);
    sLayoutIds.put(R.layout.item_poll_result, 18);
    sLayoutIds.put(R.layout.item_raised_hand, 19);
    sLayoutIds.put(R.layout.item_recommend_course, 20);
    sLayoutIds.put(R.layout.item_section_layout, 21);
    sLayoutIds.put(R.layout.layout_bottomsheet_app_sharability, 22);
    sLayoutIds.put(R.layout.live_polling_layout, 23);
    sLayoutIds.put(R.layout.message_blocked_panel, 24);
    sLayoutIds.put(R.layout.message_panel, 25);
    sLayoutIds.put(R.layout.posters_fragment, 26);
    sLayoutIds.put(R.layout.room_fragment, 27);
    sLayoutIds.put(R.layout.rv_chat_layout, 28);
    sLayoutIds.put(R.layout.rv_room_layout, 29);
    sLayoutIds.put(R.layout.session_menu_fragment, 30);
    sLayoutIds.put(R.layout.settings_fragment, 31);
    sLayoutIds.put(R.layout.video_bottom_menu_layout_new, 32);
    sLayoutIds.put(R.layout.video_templates_fragment, 33);
    sLayoutIds.put(R.layout.video_top_menu_layout, 34);
  }

  /**
   * Each call returns a new list holding newly constructed mappers: the library's base adapters
   * mapper and one mapper for each of two other modules. The contents of this list decide where
   * layouts outside sLayoutIds can still be bound.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The initial capacity of 3 matches the three mappers added below, so the list never has to
    // grow.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(3);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.draw.vj.DataBinderMapperImpl());
    result.add(new com.xprep.library.doodling.DataBinderMapperImpl());
    return result;
  }

  /**
   * Takes the resource ID the view was inflated from and that layout's root view. It returns a new
   * binding on each successful call, returns null for unregistered layouts, and throws for a
   * registered layout whose root tag is missing or unexpected. For example, R.layout.chat_fragment
   * looks up index 6, the tag must equal "layout/chat_fragment_0", and a ChatFragmentBinding is
   * then built over the view.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // A value of 0 falls through and returns null, so a mapper from another module can handle the
    // layout.
    int localizedLayoutId = sLayoutIds.get(layoutId);
    // Every positive index lies in 1..34 and has a matching case below, so the switch needs no
    // default. A registered layout either returns a binding or throws inside the switch, and only
    // unregistered layouts reach the final return.
    if(localizedLayoutId > 0) {
      // The view is dereferenced here without a null check. A null view passed with a registered
      // layout ID therefore throws NullPointerException before the tag check runs.
      final Object tag = view.getTag();
      // A generated root view always carries a tag. A missing tag means the view did not come from
      // a data-bound layout.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case accepts only the tag for its own layout's configuration. A mismatched tag throws
      // instead of returning a wrong binding.
      switch(localizedLayoutId) {
        // Every case has the same shape: one equals check against a literal tag. equals is called
        // on the string constant, so a tag of another type, or a String for another layout, simply
        // fails the comparison instead of throwing a ClassCastException.
        case  1: {
          if("layout/activity_change_langauge_0".equals(tag)) {
            return new ActivityChangeLangaugeBinding(bindingComponent, view);
          }
          // The message includes the received tag. If "layout/item_language_0" arrives with the ID
          // for activity_change_langauge, for instance, the error shows which layout's view was
          // actually passed.
          throw new IllegalArgumentException("The tag for activity_change_langauge is invalid. Received: " + tag);
        }
        case  2: {
          if("layout/activity_live_session_0".equals(tag)) {
            return new ActivityLiveSessionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_live_session is invalid. Received: " + tag);
        }
        case  3: {
          if("layout/activity_new_live_session_0".equals(tag)) {
            return new ActivityNewLiveSessionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_live_session is invalid. Received: " + tag);
        }
        case  4: {
          if("layout/activity_new_onboarding_0".equals(tag)) {
            return new ActivityNewOnboardingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_new_onboarding is invalid. Received: " + tag);
        }
        case  5: {
          if("layout/activity_signup_v2_0".equals(tag)) {
            return new ActivitySignupV2Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for activity_signup_v2 is invalid. Received: " + tag);
        }
        case  6: {
          if("layout/chat_fragment_0".equals(tag)) {
            return new ChatFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for chat_fragment is invalid. Received: " + tag);
        }
        case  7: {
          if("layout/dialog_title_disc_button_0".equals(tag)) {
            return new DialogTitleDiscButtonBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for dialog_title_disc_button is invalid. Received: " + tag);
        }
        case  8: {
          if("layout/fragment_login_pager_0".equals(tag)) {
            return new FragmentLoginPagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login_pager is invalid. Received: " + tag);
        }
        case  9: {
          if("layout/grow_institute_tooltip_layout_0".equals(tag)) {
            return new GrowInstituteTooltipLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for grow_institute_tooltip_layout is invalid. Received: " + tag);
        }
        case  10: {
          if("layout/include_got_it_layout_0".equals(tag)) {
            return new IncludeGotItLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for include_got_it_layout is invalid. Received: " + tag);
        }
        case  11: {
          if("layout/item_header_bundle_layout_0".equals(tag)) {
            return new ItemHeaderBundleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_header_bundle_layout is invalid. Received: " + tag);
        }
        case  12: {
          if("layout/item_inline_video_0".equals(tag)) {
            return new ItemInlineVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_inline_video is invalid. Received: " + tag);
        }
        case  13: {
          if("layout/item_language_0".equals(tag)) {
            return new ItemLanguageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_language is invalid. Received: " + tag);
        }
        case  14: {
          if("layout/item_liveclass_people_layout_0".equals(tag)) {
            return new ItemLiveclassPeopleLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_liveclass_people_layout is invalid. Received: " + tag);
        }
        case  15: {
          if("layout/item_message_received_0".equals(tag)) {
            return new ItemMessageReceivedBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_received is invalid. Received: " + tag);
        }
        case  16: {
          if("layout/item_message_sent_0".equals(tag)) {
            return new ItemMessageSentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_message_sent is invalid. Received: " + tag);
        }
        case  17: {
          if("layout/item_poll_option_0".equals(tag)) {
            return new ItemPollOptionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_poll_option is invalid. Received: " + tag);
        }
        case  18: {
          if("layout/item_poll_result_0".equals(tag)) {
            return new ItemPollResultBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_poll_result is invalid. Received: " + tag);
        }
        case  19: {
          if("layout/item_raised_hand_0".equals(tag)) {
            return new ItemRaisedHandBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_raised_hand is invalid. Received: " + tag);
        }
        case  20: {
          if("layout/item_recommend_course_0".equals(tag)) {
            return new ItemRecommendCourseBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_recommend_course is invalid. Received: " + tag);
        }
        case  21: {
          if("layout/item_section_layout_0".equals(tag)) {
            return new ItemSectionLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_section_layout is invalid. Received: " + tag);
        }
        case  22: {
          if("layout/layout_bottomsheet_app_sharability_0".equals(tag)) {
            return new LayoutBottomsheetAppSharabilityBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for layout_bottomsheet_app_sharability is invalid. Received: " + tag);
        }
        case  23: {
          if("layout/live_polling_layout_0".equals(tag)) {
            return new LivePollingLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for live_polling_layout is invalid. Received: " + tag);
        }
        case  24: {
          if("layout/message_blocked_panel_0".equals(tag)) {
            return new MessageBlockedPanelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for message_blocked_panel is invalid. Received: " + tag);
        }
        case  25: {
          // message_panel has a landscape variant with its own binding class. The tag identifies
          // which resource was actually inflated.
          if("layout-land/message_panel_0".equals(tag)) {
            // The landscape and default tags are different strings, so at most one of these checks
            // can match. Testing the landscape tag first does not change the result.
            return new MessagePanelLandBinding(bindingComponent, view);
          }
          // This is the default-orientation variant of message_panel, bound with its own class,
          // MessagePanelBinding.
          if("layout/message_panel_0".equals(tag)) {
            return new MessagePanelBinding(bindingComponent, view);
          }
          // Reached only when the tag is neither of the two message_panel variants.
          throw new IllegalArgumentException("The tag for message_panel is invalid. Received: " + tag);
        }
        case  26: {
          if("layout/posters_fragment_0".equals(tag)) {
            return new PostersFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for posters_fragment is invalid. Received: " + tag);
        }
        case  27: {
          if("layout/room_fragment_0".equals(tag)) {
            return new RoomFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for room_fragment is invalid. Received: " + tag);
        }
        case  28: {
          if("layout/rv_chat_layout_0".equals(tag)) {
            return new RvChatLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rv_chat_layout is invalid. Received: " + tag);
        }
        case  29: {
          if("layout/rv_room_layout_0".equals(tag)) {
            return new RvRoomLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for rv_room_layout is invalid. Received: " + tag);
        }
        case  30: {
          if("layout/session_menu_fragment_0".equals(tag)) {
            return new SessionMenuFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for session_menu_fragment is invalid. Received: " + tag);
        }
        case  31: {
          if("layout/settings_fragment_0".equals(tag)) {
            return new SettingsFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for settings_fragment is invalid. Received: " + tag);
        }
        case  32: {
          if("layout/video_bottom_menu_layout_new_0".equals(tag)) {
            return new VideoBottomMenuLayoutNewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_bottom_menu_layout_new is invalid. Received: " + tag);
        }
        case  33: {
          if("layout/video_templates_fragment_0".equals(tag)) {
            return new VideoTemplatesFragmentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_templates_fragment is invalid. Received: " + tag);
        }
        case  34: {
          if("layout/video_top_menu_layout_0".equals(tag)) {
            return new VideoTopMenuLayoutBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for video_top_menu_layout is invalid. Received: " + tag);
        }
      }
    }
    // Returned for layouts not registered in sLayoutIds.
    return null;
  }

  /**
   * This handles multi-root (merge) layouts. An empty or null array returns null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views,
      int layoutId) {
    // This guard runs before the layout lookup. A null or empty array therefore returns null even
    // for a registered layout ID, without touching any tag.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = sLayoutIds.get(layoutId);
    // None of the layouts here are multi-root, so after the tag check this always returns null.
    if(localizedLayoutId > 0) {
      // Only the first view's tag is read. The remaining views in the array are not examined.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  /**
   * Maps each root view tag to its layout resource ID.
   */
  private static final HashMap<String, Integer> sTagKeys = new HashMap<String, Integer>(35);

  static {
    // Each key is the exact string that the matching getDataBinder case compares against, and each
    // value is the layout resource ID, not the local index from sLayoutIds. A key that differs by
    // even one character makes getLayoutId return 0 for that layout's views.
    sTagKeys.put("layout/activity_change_langauge_0", R.layout.activity_change_langauge);
    sTagKeys.put("layout/activity_live_session_0", R.layout.activity_live_session);
    sTagKeys.put("layout/activity_new_live_session_0", R.layout.activity_new_live_session);
    sTagKeys.put("layout/activity_new_onboarding_0", R.layout.activity_new_onboarding);
    sTagKeys.put("layout/activity_signup_v2_0", R.layout.activity_signup_v2);
    sTagKeys.put("layout/chat_fragment_0", R.layout.chat_fragment);
    sTagKeys.put("layout/dialog_title_disc_button_0", R.layout.dialog_title_disc_button);
    sTagKeys.put("layout/fragment_login_pager_0", R.layout.fragment_login_pager);
    sTagKeys.put("layout/grow_institute_tooltip_layout_0", R.layout.grow_institute_tooltip_layout);
    sTagKeys.put("layout/include_got_it_layout_0", R.layout.include_got_it_layout);
    sTagKeys.put("layout/item_header_bundle_layout_0", R.layout.item_header_bundle_layout);
    sTagKeys.put("layout/item_inline_video_0", R.layout.item_inline_video);
    sTagKeys.put("layout/item_language_0", R.layout.item_language);
    sTagKeys.put("layout/item_liveclass_people_layout_0", R.layout.item_liveclass_people_layout);
    sTagKeys.put("layout/item_message_received_0", R.layout.item_message_received);
    sTagKeys.put("layout/item_message_sent_0", R.layout.item_message_sent);
    sTagKeys.put("layout/item_poll_option_0", R.layout.item_poll_option);
    sTagKeys.put("layout/item_poll_result_0", R.layout.item_poll_result);
    sTagKeys.put("layout/item_raised_hand_0", R.layout.item_raised_hand);
    sTagKeys.put("layout/item_recommend_course_0", R.layout.item_recommend_course);
    sTagKeys.put("layout/item_section_layout_0", R.layout.item_section_layout);
    sTagKeys.put("layout/layout_bottomsheet_app_sharability_0", R.layout.layout_bottomsheet_app_sharability);
    sTagKeys.put("layout/live_polling_layout_0", R.layout.live_polling_layout);
    sTagKeys.put("layout/message_blocked_panel_0", R.layout.message_blocked_panel);
    // Both message_panel variants map to the same resource ID. That is why this map holds 35
    // entries for 34 layouts. getDataBinder later tells the variants apart again by their tags.
    sTagKeys.put("layout-land/message_panel_0", R.layout.message_panel);
    sTagKeys.put("layout/message_panel_0", R.layout.message_panel);
    sTagKeys.put("layout/posters_fragment_0", R.layout.posters_fragment);
    sTagKeys.put("layout/room_fragment_0", R.layout.room_fragment);
    sTagKeys.put("layout/rv_chat_layout_0", R.layout.rv_chat_layout);
    sTagKeys.put("layout/rv_room_layout_0", R.layout.rv_room_layout);
    sTagKeys.put("layout/session_menu_fragment_0", R.layout.session_menu_fragment);
    sTagKeys.put("layout/settings_fragment_0", R.layout.settings_fragment);
    sTagKeys.put("layout/video_bottom_menu_layout_new_0", R.layout.video_bottom_menu_layout_new);
    sTagKeys.put("layout/video_templates_fragment_0", R.layout.video_templates_fragment);
    sTagKeys.put("layout/video_top_menu_layout_0", R.layout.video_top_menu_layout);
  }

  /**
   * Does the reverse of getDataBinder's tag check: it returns the layout resource ID for a
   * root-view tag, or 0 when the tag is null or not registered. For example,
   * "layout-land/message_panel_0" and "layout/message_panel_0" both give R.layout.message_panel.
   * Passing that ID back to getDataBinder resolves index 25, whose case then selects the binding
   * class by tag.
   */
  @Override
  public int getLayoutId(String tag) {
    // The null check returns early, so a missing tag yields 0 instead of being used as a map key.
    if (tag == null) {
      return 0;
    }
    // HashMap.get returns null for an absent key. The ternary turns that into 0 before
    // auto-unboxing, because unboxing a null Integer would throw NullPointerException.
    Integer tmpVal = sTagKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Binding ID names are resolved by the dependency mappers; null lets them handle the lookup.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // localId is ignored, so every input, registered or not, gives null here.
    return null;
  }
}
