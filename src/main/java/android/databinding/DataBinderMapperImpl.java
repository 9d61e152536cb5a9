/*
 * Maps Android layout resource IDs and root-view tags to the binding classes that wrap those
 * layouts, following the data binding library's DataBinderMapper contract. The single-view
 * getDataBinder switches on the layout ID and requires the view's tag to be exactly
 * "layout/<layout name>_0". It then builds the matching binding; a missing or wrong tag throws,
 * and an ID it does not list gives null. getLayoutId runs the mapping backwards, from tag string
 * to ID, and returns 0 when nothing matches. convertBrIdToString reads a name by index from a
 * nested array, and the multi-view getDataBinder returns null. The only state is that name array,
 * which no method here writes.
 */
package android.databinding;

import android.view.View;

import com.telrolin.frame.databinding.AppActionViewBinding;
import com.telrolin.frame.databinding.AppEmptyBinding;
import com.telrolin.frame.databinding.SpcaeViewmodelBinding;
import com.telrolin.telrolin.R;
import com.telrolin.telrolin.databinding.AddAlarmclockFragmentBinding;
import com.telrolin.telrolin.databinding.FragementBigImageBinding;
import com.telrolin.telrolin.databinding.FragmentAccountBinding;
import com.telrolin.telrolin.databinding.FragmentAccountManagerBinding;
import com.telrolin.telrolin.databinding.FragmentAddBabyBinding;
import com.telrolin.telrolin.databinding.FragmentAlbumListBinding;
import com.telrolin.telrolin.databinding.FragmentAudioBinding;
import com.telrolin.telrolin.databinding.FragmentBindAccountBinding;
import com.telrolin.telrolin.databinding.FragmentChooseRegionBinding;
import com.telrolin.telrolin.databinding.FragmentCreateGroupBinding;
import com.telrolin.telrolin.databinding.FragmentFeedbackBinding;
import com.telrolin.telrolin.databinding.FragmentForgetPasswordBinding;
import com.telrolin.telrolin.databinding.FragmentGoodsListParentBinding;
import com.telrolin.telrolin.databinding.FragmentGoodsSizeBinding;
import com.telrolin.telrolin.databinding.FragmentGroupBinding;
import com.telrolin.telrolin.databinding.FragmentGroupShBinding;
import com.telrolin.telrolin.databinding.FragmentGuideBinding;
import com.telrolin.telrolin.databinding.FragmentHomeParentBinding;
import com.telrolin.telrolin.databinding.FragmentLoginBinding;
import com.telrolin.telrolin.databinding.FragmentLrcBinding;
import com.telrolin.telrolin.databinding.FragmentMypointBinding;
import com.telrolin.telrolin.databinding.FragmentPayBinding;
import com.telrolin.telrolin.databinding.FragmentPermissionBinding;
import com.telrolin.telrolin.databinding.FragmentPhotoListBinding;
import com.telrolin.telrolin.databinding.FragmentPlayFullscrrenVideoBinding;
import com.telrolin.telrolin.databinding.FragmentPlayMusicBinding;
import com.telrolin.telrolin.databinding.FragmentPublishBabysayBinding;
import com.telrolin.telrolin.databinding.FragmentPublishGoodsCommentBinding;
import com.telrolin.telrolin.databinding.FragmentRecordAudioBinding;
import com.telrolin.telrolin.databinding.FragmentRecordeVideoBinding;
import com.telrolin.telrolin.databinding.FragmentRigisterBinding;
import com.telrolin.telrolin.databinding.FragmentSettingBinding;
import com.telrolin.telrolin.databinding.FragmentUpdateAddressBinding;
import com.telrolin.telrolin.databinding.FragmentUpdatepwBinding;
import com.telrolin.telrolin.databinding.FragmentUploadVideoBinding;
import com.telrolin.telrolin.databinding.FragmentUserInfoBinding;
import com.telrolin.telrolin.databinding.ItemGoodsBinding;
import com.telrolin.telrolin.databinding.ItemOrderGoodsBinding;
import com.telrolin.telrolin.databinding.ItemRegionBinding;
import com.telrolin.telrolin.databinding.ModelItemAlbumBinding;
import com.telrolin.telrolin.databinding.PopEditCommentBinding;
import com.telrolin.telrolin.databinding.PopRecordTypeBinding;
import com.telrolin.telrolin.databinding.PopShareBuyEposodeBinding;
import com.telrolin.telrolin.databinding.PopXiaohonghuaBinding;
import com.telrolin.telrolin.databinding.VmAlarmclockBinding;
import com.telrolin.telrolin.databinding.VmBabysayBinding;
import com.telrolin.telrolin.databinding.VmBabysayVideoBinding;
import com.telrolin.telrolin.databinding.VmBannerBinding;
import com.telrolin.telrolin.databinding.VmCartBinding;
import com.telrolin.telrolin.databinding.VmCollectEpisodeVideoBinding;
import com.telrolin.telrolin.databinding.VmContentImageBinding;
import com.telrolin.telrolin.databinding.VmGoodsCommentBinding;
import com.telrolin.telrolin.databinding.VmGoodsContentBinding;
import com.telrolin.telrolin.databinding.VmGoodsImageBinding;
import com.telrolin.telrolin.databinding.VmGroupBinding;
import com.telrolin.telrolin.databinding.VmGroupDetailBinding;
import com.telrolin.telrolin.databinding.VmGroupMemberBinding;
import com.telrolin.telrolin.databinding.VmGroupMemberListBinding;
import com.telrolin.telrolin.databinding.VmImage9Binding;
import com.telrolin.telrolin.databinding.VmItemJujiBinding;
import com.telrolin.telrolin.databinding.VmLogisticBinding;
import com.telrolin.telrolin.databinding.VmLogisticsStatusBinding;
import com.telrolin.telrolin.databinding.VmMessageBinding;
import com.telrolin.telrolin.databinding.VmMusicBinding;
import com.telrolin.telrolin.databinding.VmMusiclHeadImageBinding;
import com.telrolin.telrolin.databinding.VmMusiclHeadTabBinding;
import com.telrolin.telrolin.databinding.VmOrderBinding;
import com.telrolin.telrolin.databinding.VmOrderHeadBinding;
import com.telrolin.telrolin.databinding.VmOrderWuliuBinding;
import com.telrolin.telrolin.databinding.VmPointBinding;
import com.telrolin.telrolin.databinding.VmPublisherBinding;
import com.telrolin.telrolin.databinding.VmVideoCommentBinding;
import com.telrolin.telrolin.databinding.VmVideoInfoBinding;

/**
 * Package-private, so only code in the android.databinding package can create it. It has no
 * fields, so one instance behaves exactly like another and its methods can be called in any order.
 * Each result depends only on the arguments and, for getDataBinder, on the tag the view carries.
 */
class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Nothing to set up: the two switches and the nested lookup array make up all of this mapper's
   * data.
   */
  public DataBinderMapperImpl() {
  }

  /**
   * Builds a new binding for one inflated root view. The layoutId picks a case, and that case
   * reads view.getTag(). A null tag raises RuntimeException, the expected "layout/<name>_0" string
   * returns a freshly constructed binding, and any other tag raises IllegalArgumentException
   * naming the layout. An ID with no case falls out of the switch to the null return at the end.
   * Example: R.layout.vm_cart with tag "layout/vm_cart_0" yields a new VmCartBinding, while the
   * same ID with tag "layout/vm_cart_1" throws. Nothing is cached; every successful call
   * constructs a new object.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view,
      int layoutId) {
    // Case labels must be compile-time constants, so every R.layout field used below is a constant
    // in com.telrolin.telrolin.R. Binding classes from com.telrolin.frame are keyed by those
    // same IDs.
    switch(layoutId) {
        // Each case block is braced so it can declare its own final tag local without clashing
        // with the others. Each block also ends in return or throw, so no break is needed and
        // control never falls through into the next label. Cases are kept in alphabetical order of
        // layout name, which shows where a new one belongs; the order has no effect on behaviour.
        case  R.layout.add_alarmclock_fragment:{
          // The view itself is not checked for null, so a null view fails here with
          // NullPointerException before any tag test. getTag returns Object, which is why the tag
          // is compared with the string literal as the receiver rather than cast to String first.
          final Object tag = view.getTag();
          // The missing-tag test comes first and throws a different exception type from the
          // wrong-tag case below, so a log can tell an untagged view from one tagged for another
          // layout. IllegalArgumentException extends RuntimeException, so a caller catching
          // RuntimeException catches both.
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Calling equals on the literal keeps the test type-safe. A tag of any other class, such
          // as an Integer, compares unequal and goes to the throw below instead of causing a
          // ClassCastException. The match is exact and case-sensitive with no trimming, so
          // "layout/add_alarmclock_fragment_0 " with a trailing space is rejected.
          if ("layout/add_alarmclock_fragment_0".equals(tag)) {
            // The component reaches the binding constructor exactly as received; this method never
            // checks it for null, so how a null component is handled is left to the binding class.
            return new AddAlarmclockFragmentBinding(bindingComponent, view);
          }
          // String concatenation calls tag.toString(), so the message shows whatever the tag
          // object reports. Example: a view tagged "layout/app_empty_0" passed with
          // R.layout.add_alarmclock_fragment reaches this line. The message then names
          // add_alarmclock_fragment but shows the app_empty tag, pointing at a layout ID and a
          // view that disagree.
          throw new IllegalArgumentException("The tag for add_alarmclock_fragment is invalid. Received: " + tag);
        }
        // This binding class lives in com.telrolin.frame but is keyed by this module's layout ID,
        // like app_empty and spcae_viewmodel below.
        case  R.layout.app_action_view:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // The class constructed comes from the other databinding package, but the tag test is
          // the same as for the local layouts: the root view must carry "layout/app_action_view_0"
          // or the throw below fires.
          if ("layout/app_action_view_0".equals(tag)) {
            return new AppActionViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_action_view is invalid. Received: " + tag);
        }
        case  R.layout.app_empty:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Trace: a view tagged "layout/app_empty_0" passed with R.layout.app_empty clears the
          // null test, matches here and returns an AppEmptyBinding. The same view passed with any
          // other listed ID is rejected in that other case.
          if ("layout/app_empty_0".equals(tag)) {
            return new AppEmptyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for app_empty is invalid. Received: " + tag);
        }
        // Trace: a view from this layout tagged "layout/fragement_big_image_0" and passed with
        // R.layout.fragement_big_image clears the null test, matches at the equality and leaves
        // through the return. Any other tag reaches the throw two lines further on, and no binding
        // object is created.
        case  R.layout.fragement_big_image:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragement_big_image_0".equals(tag)) {
            return new FragementBigImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragement_big_image is invalid. Received: " + tag);
        }
        case  R.layout.fragment_account:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Whole-string equality keeps similar names apart. A view tagged
          // "layout/fragment_account_manager_0" never satisfies this fragment_account test even
          // though the names share a prefix, so passing the wrong one of the two IDs always throws
          // rather than building the wrong binding.
          if ("layout/fragment_account_0".equals(tag)) {
            return new FragmentAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account is invalid. Received: " + tag);
        }
        case  R.layout.fragment_account_manager:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_account_manager_0".equals(tag)) {
            return new FragmentAccountManagerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_account_manager is invalid. Received: " + tag);
        }
        case  R.layout.fragment_add_baby:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_add_baby_0".equals(tag)) {
            return new FragmentAddBabyBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_add_baby is invalid. Received: " + tag);
        }
        case  R.layout.fragment_album_list:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_album_list_0".equals(tag)) {
            return new FragmentAlbumListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_album_list is invalid. Received: " + tag);
        }
        case  R.layout.fragment_audio:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_audio_0".equals(tag)) {
            // The binding is constructed only after both tag checks pass, so a rejected view never
            // has a binding object created for it.
            return new FragmentAudioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_audio is invalid. Received: " + tag);
        }
        case  R.layout.fragment_bind_account:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_bind_account_0".equals(tag)) {
            return new FragmentBindAccountBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_bind_account is invalid. Received: " + tag);
        }
        case  R.layout.fragment_choose_region:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_choose_region_0".equals(tag)) {
            return new FragmentChooseRegionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_choose_region is invalid. Received: " + tag);
        }
        case  R.layout.fragment_create_group:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_create_group_0".equals(tag)) {
            return new FragmentCreateGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_create_group is invalid. Received: " + tag);
        }
        case  R.layout.fragment_feedback:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_feedback_0".equals(tag)) {
            return new FragmentFeedbackBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_feedback is invalid. Received: " + tag);
        }
        case  R.layout.fragment_forget_password:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_forget_password_0".equals(tag)) {
            return new FragmentForgetPasswordBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_forget_password is invalid. Received: " + tag);
        }
        case  R.layout.fragment_goods_list_parent:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_goods_list_parent_0".equals(tag)) {
            return new FragmentGoodsListParentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_list_parent is invalid. Received: " + tag);
        }
        case  R.layout.fragment_goods_size:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_goods_size_0".equals(tag)) {
            return new FragmentGoodsSizeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_goods_size is invalid. Received: " + tag);
        }
        // Java rejects two case labels with the same constant value, so two layouts sharing an ID
        // would stop compilation rather than let one case silently hide the other.
        case  R.layout.fragment_group:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_group_0".equals(tag)) {
            return new FragmentGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group is invalid. Received: " + tag);
        }
        case  R.layout.fragment_group_sh:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_group_sh_0".equals(tag)) {
            return new FragmentGroupShBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_group_sh is invalid. Received: " + tag);
        }
        case  R.layout.fragment_guide:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_guide_0".equals(tag)) {
            return new FragmentGuideBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_guide is invalid. Received: " + tag);
        }
        case  R.layout.fragment_home_parent:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_home_parent_0".equals(tag)) {
            return new FragmentHomeParentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_home_parent is invalid. Received: " + tag);
        }
        case  R.layout.fragment_login:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Only the suffix _0 is accepted. A view tagged for this layout with any other suffix,
          // such as "layout/fragment_login_1", fails the equality and reaches the throw below.
          if ("layout/fragment_login_0".equals(tag)) {
            return new FragmentLoginBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
        }
        case  R.layout.fragment_lrc:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_lrc_0".equals(tag)) {
            return new FragmentLrcBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_lrc is invalid. Received: " + tag);
        }
        case  R.layout.fragment_mypoint:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_mypoint_0".equals(tag)) {
            return new FragmentMypointBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mypoint is invalid. Received: " + tag);
        }
        case  R.layout.fragment_pay:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_pay_0".equals(tag)) {
            return new FragmentPayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pay is invalid. Received: " + tag);
        }
        case  R.layout.fragment_permission:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_permission_0".equals(tag)) {
            return new FragmentPermissionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_permission is invalid. Received: " + tag);
        }
        case  R.layout.fragment_photo_list:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_photo_list_0".equals(tag)) {
            return new FragmentPhotoListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_photo_list is invalid. Received: " + tag);
        }
        // The layout name appears three times in each case: in the R.layout label, in the tag
        // literal and in the error message. A rename must change all three together, along with
        // the matching label in getLayoutId; otherwise this case starts throwing for views it
        // should accept.
        case  R.layout.fragment_play_fullscrren_video:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_play_fullscrren_video_0".equals(tag)) {
            return new FragmentPlayFullscrrenVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_fullscrren_video is invalid. Received: " + tag);
        }
        case  R.layout.fragment_play_music:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_play_music_0".equals(tag)) {
            return new FragmentPlayMusicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_play_music is invalid. Received: " + tag);
        }
        case  R.layout.fragment_publish_babysay:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_publish_babysay_0".equals(tag)) {
            return new FragmentPublishBabysayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish_babysay is invalid. Received: " + tag);
        }
        case  R.layout.fragment_publish_goods_comment:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_publish_goods_comment_0".equals(tag)) {
            return new FragmentPublishGoodsCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_publish_goods_comment is invalid. Received: " + tag);
        }
        case  R.layout.fragment_record_audio:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_record_audio_0".equals(tag)) {
            return new FragmentRecordAudioBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_record_audio is invalid. Received: " + tag);
        }
        case  R.layout.fragment_recorde_video:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_recorde_video_0".equals(tag)) {
            return new FragmentRecordeVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_recorde_video is invalid. Received: " + tag);
        }
        case  R.layout.fragment_rigister:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_rigister_0".equals(tag)) {
            return new FragmentRigisterBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_rigister is invalid. Received: " + tag);
        }
        case  R.layout.fragment_setting:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_setting_0".equals(tag)) {
            // An exception thrown by the binding constructor is not caught here and reaches the
            // caller of getDataBinder unchanged.
            return new FragmentSettingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_setting is invalid. Received: " + tag);
        }
        case  R.layout.fragment_update_address:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_update_address_0".equals(tag)) {
            return new FragmentUpdateAddressBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_update_address is invalid. Received: " + tag);
        }
        case  R.layout.fragment_updatepw:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_updatepw_0".equals(tag)) {
            return new FragmentUpdatepwBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_updatepw is invalid. Received: " + tag);
        }
        case  R.layout.fragment_upload_video:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_upload_video_0".equals(tag)) {
            return new FragmentUploadVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_upload_video is invalid. Received: " + tag);
        }
        case  R.layout.fragment_user_info:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/fragment_user_info_0".equals(tag)) {
            return new FragmentUserInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for fragment_user_info is invalid. Received: " + tag);
        }
        // Adding a layout takes a case here, a matching tag label in getLayoutId and the import of
        // its binding class. Without the case, this method returns null for the new ID instead of
        // throwing, which can hide the omission until the null is used.
        case  R.layout.item_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_goods_0".equals(tag)) {
            return new ItemGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_goods is invalid. Received: " + tag);
        }
        case  R.layout.item_order_goods:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_order_goods_0".equals(tag)) {
            return new ItemOrderGoodsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_order_goods is invalid. Received: " + tag);
        }
        case  R.layout.item_region:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/item_region_0".equals(tag)) {
            return new ItemRegionBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for item_region is invalid. Received: " + tag);
        }
        case  R.layout.model_item_album:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/model_item_album_0".equals(tag)) {
            return new ModelItemAlbumBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for model_item_album is invalid. Received: " + tag);
        }
        case  R.layout.pop_edit_comment:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/pop_edit_comment_0".equals(tag)) {
            return new PopEditCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_edit_comment is invalid. Received: " + tag);
        }
        // The pop_ layouts go through the same steps as every other case. The method draws no
        // distinction by kind of layout, only by ID and tag.
        case  R.layout.pop_record_type:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/pop_record_type_0".equals(tag)) {
            return new PopRecordTypeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_record_type is invalid. Received: " + tag);
        }
        case  R.layout.pop_share_buy_eposode:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/pop_share_buy_eposode_0".equals(tag)) {
            return new PopShareBuyEposodeBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_share_buy_eposode is invalid. Received: " + tag);
        }
        case  R.layout.pop_xiaohonghua:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/pop_xiaohonghua_0".equals(tag)) {
            return new PopXiaohonghuaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for pop_xiaohonghua is invalid. Received: " + tag);
        }
        case  R.layout.spcae_viewmodel:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          // Like the other bindings from the other databinding package, this one is reached only
          // when the tag is exactly "layout/spcae_viewmodel_0"; the package the class comes from
          // does not change the check.
          if ("layout/spcae_viewmodel_0".equals(tag)) {
            return new SpcaeViewmodelBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for spcae_viewmodel is invalid. Received: " + tag);
        }
        // Each case works only from the root view's tag. The view's children are not read in this
        // method at all.
        case  R.layout.vm_alarmclock:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_alarmclock_0".equals(tag)) {
            return new VmAlarmclockBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_alarmclock is invalid. Received: " + tag);
        }
        case  R.layout.vm_babysay:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_babysay_0".equals(tag)) {
            return new VmBabysayBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_babysay is invalid. Received: " + tag);
        }
        case  R.layout.vm_babysay_video:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_babysay_video_0".equals(tag)) {
            return new VmBabysayVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_babysay_video is invalid. Received: " + tag);
        }
        case  R.layout.vm_banner:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_banner_0".equals(tag)) {
            return new VmBannerBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_banner is invalid. Received: " + tag);
        }
        case  R.layout.vm_cart:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_cart_0".equals(tag)) {
            return new VmCartBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_cart is invalid. Received: " + tag);
        }
        case  R.layout.vm_collect_episode_video:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_collect_episode_video_0".equals(tag)) {
            return new VmCollectEpisodeVideoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_collect_episode_video is invalid. Received: " + tag);
        }
        case  R.layout.vm_content_image:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_content_image_0".equals(tag)) {
            return new VmContentImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_content_image is invalid. Received: " + tag);
        }
        case  R.layout.vm_goods_comment:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_goods_comment_0".equals(tag)) {
            return new VmGoodsCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_goods_comment is invalid. Received: " + tag);
        }
        case  R.layout.vm_goods_content:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_goods_content_0".equals(tag)) {
            return new VmGoodsContentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_goods_content is invalid. Received: " + tag);
        }
        case  R.layout.vm_goods_image:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_goods_image_0".equals(tag)) {
            return new VmGoodsImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_goods_image is invalid. Received: " + tag);
        }
        case  R.layout.vm_group:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_group_0".equals(tag)) {
            return new VmGroupBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_group is invalid. Received: " + tag);
        }
        case  R.layout.vm_group_detail:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_group_detail_0".equals(tag)) {
            return new VmGroupDetailBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_group_detail is invalid. Received: " + tag);
        }
        case  R.layout.vm_group_member:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_group_member_0".equals(tag)) {
            return new VmGroupMemberBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_group_member is invalid. Received: " + tag);
        }
        // The order is ID first, then tag: the ID alone picks the binding class and the tag only
        // confirms it. A view carrying "layout/vm_group_member_list_0" but passed with
        // R.layout.vm_group_member fails in the vm_group_member case, not here, and its message
        // names vm_group_member.
        case  R.layout.vm_group_member_list:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_group_member_list_0".equals(tag)) {
            return new VmGroupMemberListBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_group_member_list is invalid. Received: " + tag);
        }
        case  R.layout.vm_image9:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_image9_0".equals(tag)) {
            return new VmImage9Binding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_image9 is invalid. Received: " + tag);
        }
        case  R.layout.vm_item_juji:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_item_juji_0".equals(tag)) {
            return new VmItemJujiBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_item_juji is invalid. Received: " + tag);
        }
        case  R.layout.vm_logistic:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_logistic_0".equals(tag)) {
            return new VmLogisticBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_logistic is invalid. Received: " + tag);
        }
        case  R.layout.vm_logistics_status:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_logistics_status_0".equals(tag)) {
            return new VmLogisticsStatusBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_logistics_status is invalid. Received: " + tag);
        }
        case  R.layout.vm_message:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_message_0".equals(tag)) {
            return new VmMessageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_message is invalid. Received: " + tag);
        }
        case  R.layout.vm_music:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_music_0".equals(tag)) {
            return new VmMusicBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_music is invalid. Received: " + tag);
        }
        case  R.layout.vm_musicl_head_image:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_musicl_head_image_0".equals(tag)) {
            return new VmMusiclHeadImageBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_musicl_head_image is invalid. Received: " + tag);
        }
        case  R.layout.vm_musicl_head_tab:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_musicl_head_tab_0".equals(tag)) {
            return new VmMusiclHeadTabBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_musicl_head_tab is invalid. Received: " + tag);
        }
        case  R.layout.vm_order:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_order_0".equals(tag)) {
            return new VmOrderBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_order is invalid. Received: " + tag);
        }
        case  R.layout.vm_order_head:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_order_head_0".equals(tag)) {
            return new VmOrderHeadBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_order_head is invalid. Received: " + tag);
        }
        case  R.layout.vm_order_wuliu:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_order_wuliu_0".equals(tag)) {
            return new VmOrderWuliuBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_order_wuliu is invalid. Received: " + tag);
        }
        case  R.layout.vm_point:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_point_0".equals(tag)) {
            return new VmPointBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_point is invalid. Received: " + tag);
        }
        case  R.layout.vm_publisher:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_publisher_0".equals(tag)) {
            return new VmPublisherBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_publisher is invalid. Received: " + tag);
        }
        case  R.layout.vm_video_comment:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_video_comment_0".equals(tag)) {
            return new VmVideoCommentBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_video_comment is invalid. Received: " + tag);
        }
        case  R.layout.vm_video_info:{
          final Object tag = view.getTag();
          if(tag == null) {
            throw new RuntimeException("view must have a tag");
          }
          if ("layout/vm_video_info_0".equals(tag)) {
            return new VmVideoInfoBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException("The tag for vm_video_info is invalid. Received: " + tag);
        }
    }
    // Reached only when layoutId matches no label, because every case block returns or throws. The
    // result is null rather than an exception, so callers must check for null before using the
    // binding.
    return null;
  }

  /**
   * Maps a tag string back to its layout ID, the reverse of the tag check in getDataBinder. For
   * "layout/vm_cart_0" it returns R.layout.vm_cart, and getDataBinder's vm_cart case accepts
   * exactly that tag. Any string without a label returns 0, which Android never assigns as a
   * resource ID, so 0 reads as no layout. That includes "layout/vm_cart_1", an empty string and a
   * tag that differs only in letter case.
   */
  @Override
  public int getLayoutId(String tag) {
    // Needed because switching on a null String throws NullPointerException in Java. With this
    // guard, a null tag gets the same 0 as an unknown one.
    if (tag == null) {
      return 0;
    }
    // The label order here follows no pattern and differs from getDataBinder's, and that changes
    // nothing: a String switch picks the one label equal to the tag. Java also rejects duplicate
    // string labels, so one tag can never map to two IDs.
    switch(tag) {
      // Each label is the same literal that the matching getDataBinder case tests. A tag read from
      // a view and passed here therefore returns the ID under which that view can be bound, and a
      // typo on either side breaks that round trip for that one layout only.
      case "layout/fragment_audio_0":
        return R.layout.fragment_audio;
      case "layout/fragment_group_sh_0":
        return R.layout.fragment_group_sh;
      case "layout/fragment_goods_size_0":
        return R.layout.fragment_goods_size;
      case "layout/fragment_album_list_0":
        return R.layout.fragment_album_list;
      case "layout/vm_logistics_status_0":
        return R.layout.vm_logistics_status;
      case "layout/fragment_add_baby_0":
        return R.layout.fragment_add_baby;
      case "layout/model_item_album_0":
        return R.layout.model_item_album;
      case "layout/pop_record_type_0":
        return R.layout.pop_record_type;
      case "layout/vm_message_0":
        return R.layout.vm_message;
      case "layout/fragment_play_music_0":
        return R.layout.fragment_play_music;
      case "layout/fragment_choose_region_0":
        return R.layout.fragment_choose_region;
      case "layout/vm_musicl_head_tab_0":
        return R.layout.vm_musicl_head_tab;
      case "layout/fragment_record_audio_0":
        return R.layout.fragment_record_audio;
      // This returns the local R.layout constant even though the binding class comes from the
      // other databinding package, matching how getDataBinder keys the same layout.
      case "layout/spcae_viewmodel_0":
        return R.layout.spcae_viewmodel;
      case "layout/vm_order_0":
        return R.layout.vm_order;
      case "layout/vm_goods_content_0":
        return R.layout.vm_goods_content;
      case "layout/item_region_0":
        return R.layout.item_region;
      // fragment_group and fragment_group_sh are separate labels, and matching is on whole
      // strings, so neither tag can resolve to the other's ID.
      case "layout/fragment_group_0":
        return R.layout.fragment_group;
      case "layout/fragment_login_0":
        return R.layout.fragment_login;
      case "layout/fragment_guide_0":
        return R.layout.fragment_guide;
      case "layout/fragment_home_parent_0":
        return R.layout.fragment_home_parent;
      case "layout/vm_group_detail_0":
        return R.layout.vm_group_detail;
      case "layout/fragment_mypoint_0":
        return R.layout.fragment_mypoint;
      case "layout/fragment_goods_list_parent_0":
        return R.layout.fragment_goods_list_parent;
      case "layout/vm_alarmclock_0":
        return R.layout.vm_alarmclock;
      case "layout/pop_xiaohonghua_0":
        return R.layout.pop_xiaohonghua;
      case "layout/fragment_recorde_video_0":
        return R.layout.fragment_recorde_video;
      case "layout/vm_babysay_video_0":
        return R.layout.vm_babysay_video;
      case "layout/fragment_lrc_0":
        return R.layout.fragment_lrc;
      case "layout/fragment_pay_0":
        return R.layout.fragment_pay;
      case "layout/vm_logistic_0":
        return R.layout.vm_logistic;
      case "layout/vm_video_comment_0":
        return R.layout.vm_video_comment;
      case "layout/fragment_upload_video_0":
        return R.layout.fragment_upload_video;
      case "layout/vm_point_0":
        return R.layout.vm_point;
      case "layout/pop_share_buy_eposode_0":
        return R.layout.pop_share_buy_eposode;
      case "layout/vm_order_wuliu_0":
        return R.layout.vm_order_wuliu;
      case "layout/fragment_publish_babysay_0":
        return R.layout.fragment_publish_babysay;
      case "layout/fragment_user_info_0":
        return R.layout.fragment_user_info;
      case "layout/vm_video_info_0":
        return R.layout.vm_video_info;
      case "layout/vm_banner_0":
        return R.layout.vm_banner;
      case "layout/fragment_setting_0":
        return R.layout.fragment_setting;
      case "layout/fragment_account_manager_0":
        return R.layout.fragment_account_manager;
      case "layout/vm_group_0":
        return R.layout.vm_group;
      case "layout/vm_cart_0":
        return R.layout.vm_cart;
      case "layout/item_goods_0":
        return R.layout.item_goods;
      // Same arrangement as spcae_viewmodel above: a local layout ID for a binding class imported
      // from the other databinding package.
      case "layout/app_empty_0":
        return R.layout.app_empty;
      case "layout/fragment_rigister_0":
        return R.layout.fragment_rigister;
      case "layout/fragment_permission_0":
        return R.layout.fragment_permission;
      case "layout/vm_musicl_head_image_0":
        return R.layout.vm_musicl_head_image;
      case "layout/vm_babysay_0":
        return R.layout.vm_babysay;
      case "layout/fragment_updatepw_0":
        return R.layout.fragment_updatepw;
      case "layout/fragment_play_fullscrren_video_0":
        return R.layout.fragment_play_fullscrren_video;
      case "layout/vm_collect_episode_video_0":
        return R.layout.vm_collect_episode_video;
      case "layout/fragment_create_group_0":
        return R.layout.fragment_create_group;
      case "layout/fragment_forget_password_0":
        return R.layout.fragment_forget_password;
      case "layout/vm_group_member_list_0":
        return R.layout.vm_group_member_list;
      case "layout/add_alarmclock_fragment_0":
        return R.layout.add_alarmclock_fragment;
      case "layout/vm_order_head_0":
        return R.layout.vm_order_head;
      case "layout/vm_image9_0":
        return R.layout.vm_image9;
      case "layout/fragment_account_0":
        return R.layout.fragment_account;
      case "layout/fragment_publish_goods_comment_0":
        return R.layout.fragment_publish_goods_comment;
      case "layout/fragement_big_image_0":
        return R.layout.fragement_big_image;
      case "layout/vm_content_image_0":
        return R.layout.vm_content_image;
      case "layout/fragment_update_address_0":
        return R.layout.fragment_update_address;
      case "layout/pop_edit_comment_0":
        return R.layout.pop_edit_comment;
      case "layout/vm_music_0":
        return R.layout.vm_music;
      case "layout/fragment_photo_list_0":
        return R.layout.fragment_photo_list;
      // Resolves to the ID that getDataBinder's app_action_view case expects, so this tag
      // round-trips like the local ones.
      case "layout/app_action_view_0":
        return R.layout.app_action_view;
      case "layout/item_order_goods_0":
        return R.layout.item_order_goods;
      case "layout/fragment_bind_account_0":
        return R.layout.fragment_bind_account;
      case "layout/vm_group_member_0":
        return R.layout.vm_group_member;
      case "layout/fragment_feedback_0":
        return R.layout.fragment_feedback;
      case "layout/vm_item_juji_0":
        return R.layout.vm_item_juji;
      case "layout/vm_goods_image_0":
        return R.layout.vm_goods_image;
      case "layout/vm_publisher_0":
        return R.layout.vm_publisher;
      // Last label in the switch. A new layout needs its tag added somewhere in this list as well
      // as its case in getDataBinder, or the two methods disagree about that layout.
      case "layout/vm_goods_comment_0":
        return R.layout.vm_goods_comment;
    }
    // Reached for any tag without a label. Here 0 is the not-found result, while getDataBinder
    // signals an unknown ID with null.
    return 0;
  }

  /**
   * Returns the name stored at position localId in InnerBrLookup.sKeys, or null when the index
   * lies outside the array. With the ten names below, 0 gives "_all", 4 gives "data" and 9 gives
   * "videoImg", while both -1 and 10 give null.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // Starts as null so that an index failing the range test leaves null as the answer without a
    // separate else branch.
    String tmpVal = null;
    // Both bounds are needed: a negative index, or one equal to or above the length, would throw
    // ArrayIndexOutOfBoundsException. The upper bound is read from the array itself, so adding or
    // removing names needs no change here.
    if(localId >= 0 && localId < InnerBrLookup.sKeys.length) {
      // This is the only read of InnerBrLookup in the class. The JVM therefore initialises that
      // nested class, and builds the array, on the first call that passes the range check rather
      // than when this mapper is loaded.
      tmpVal = InnerBrLookup.sKeys[localId];
    }
    return tmpVal;
  }

  /**
   * The multi-view overload returns null for every layoutId and reads neither component nor views.
   * No layout here can be bound through a path with more than one root view, so a caller asking
   * for one gets null and must handle it.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    return null;
  }

  /**
   * Keeping the array in a nested static class keeps it out of the outer class's initialisation;
   * it is created only when convertBrIdToString first reads it.
   */
  private static class InnerBrLookup {
    /**
     * An entry's position is its lookup key: index 0 is "_all", and the rest run alphabetically
     * from "album" at 1 to "videoImg" at 9. Inserting or reordering names shifts every later index
     * and changes what convertBrIdToString returns for ids callers already hold. Any change must
     * keep each name at the index its callers use.
     */
    static String[] sKeys = new String[]{
      "_all",
      "album",
      "click",
      "cover",
      "data",
      "message",
      "position",
      "space",
      "user",
      "videoImg"};
  }
}
