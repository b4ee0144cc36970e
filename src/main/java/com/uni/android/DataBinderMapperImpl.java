/*
 * Maps this app's layout resources to their binding classes for the androidx data binding library.
 * A layout resource id is first turned into a small dense constant through a sparse table. A
 * switch on that constant then checks the root view's tag against one expected string and builds
 * the matching binding class. The reverse direction, from a tag string back to a layout resource
 * id, uses a separate hash map, and a one-entry table turns binding variable ids into names. Two
 * other mappers are returned as dependencies for the caller to consult as well. Every table is
 * filled once in a static initializer and only read afterwards.
 */
package com.uni.android;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.uni.android.databinding.ActivityInformBindingImpl;
import com.uni.android.databinding.ActivityInformDetailBindingImpl;
import com.uni.android.databinding.ActivityLoginBindingImpl;
import com.uni.android.databinding.ActivityQualityInspGuideBindingImpl;
import com.uni.android.databinding.ActivityQualityInspectorAddBindingImpl;
import com.uni.android.databinding.ActivityQualityInspectorBindingImpl;
import com.uni.android.databinding.ActivityQualityInspectorCollecBindingImpl;
import com.uni.android.databinding.ActivityQualityInspectorDetailBindingImpl;
import com.uni.android.databinding.ActivityTableBoxMeterReadBindingImpl;
import com.uni.android.databinding.ActivityTableMeterListBindingImpl;
import com.uni.android.databinding.ActivityTableRoomBindingImpl;
import com.uni.android.databinding.AlertDialogBindingImpl;
import com.uni.android.databinding.DialogBaseSelectBindingImpl;
import com.uni.android.databinding.DialogInspectionBindingImpl;
import com.uni.android.databinding.DialogNumberBindingImpl;
import com.uni.android.databinding.FragmentMainCrmBindingImpl;
import com.uni.android.databinding.FragmentMainNewBindingImpl;
import com.uni.android.databinding.FragmentMianUserBindingImpl;
import com.uni.android.databinding.FragmentQualityPlusPointBindingImpl;
import com.uni.android.databinding.FragmentQualityStandardBindingImpl;
import com.uni.android.databinding.FragmentStaffBindingImpl;
import com.uni.android.databinding.IncludeNoContentBindingImpl;
import com.uni.android.databinding.IncludeReloadBindingImpl;
import com.uni.android.databinding.IncludeTitleBarBindingImpl;
import com.uni.android.databinding.ItemBaseSelectBindingImpl;
import com.uni.android.databinding.ItemDownloadFooterBindingImpl;
import com.uni.android.databinding.ItemDownloadGroupBindingImpl;
import com.uni.android.databinding.ItemDownloadItemBindingImpl;
import com.uni.android.databinding.ItemImageItemBindingImpl;
import com.uni.android.databinding.ItemInformBindingImpl;
import com.uni.android.databinding.ItemProjectItemBindingImpl;
import com.uni.android.databinding.ItemQualityInspectorAddBindingImpl;
import com.uni.android.databinding.ItemQualityInspectorBindingImpl;
import com.uni.android.databinding.ItemQualityInspectorCollectBindingImpl;
import com.uni.android.databinding.ItemQualityObjectBindingImpl;
import com.uni.android.databinding.ItemQualityStandradBindingImpl;
import com.uni.android.databinding.ItemTableBoxMeterBindingImpl;
import com.uni.android.databinding.ItemTableBoxMeterListBindingImpl;
import com.uni.android.databinding.ItemUploadFooterBindingImpl;
import com.uni.android.databinding.ItemUploadGroupBindingImpl;
import com.uni.android.databinding.ItemUploadItemBindingImpl;
import com.uni.android.databinding.ItemUserRoleBindingImpl;
import com.uni.android.databinding.LayoutDownloadBindingImpl;
import com.uni.android.databinding.LayoutMainBindingImpl;
import com.uni.android.databinding.LayoutPictureEditerBindingImpl;
import com.uni.android.databinding.LayoutSplashBindingImpl;
import com.uni.android.databinding.LayoutUserCenterBindingImpl;
import com.uni.android.databinding.LayoutWebviewBindingImpl;
import com.uni.android.databinding.SelectCameraNewBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Holds no instance state, so every instance answers the same way and creating several costs only
 * the object itself. The four tables it reads are all static: the sparse id table, the switch
 * constants, the tag-to-layout map and the variable-name table. They must list the same 49
 * layouts, each under the same spelling, or one direction of the lookup will find a layout that
 * the other does not.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * The constants run from 1 to 49 with no gaps and none equal to 0. The value 0 is what
   * SparseIntArray.get returns for a key it does not hold, so getDataBinder reads 0 as "not one of
   * these layouts". A new layout must take the next free number above 49, never 0.
   */
  private static final int LAYOUT_ACTIVITYINFORM = 1;

  private static final int LAYOUT_ACTIVITYINFORMDETAIL = 2;

  private static final int LAYOUT_ACTIVITYLOGIN = 3;

  /**
   * Both this constant and LAYOUT_ACTIVITYQUALITYINSPECTOR share a prefix, but they are distinct
   * layouts with their own tags; the name differs only in "INSPGUIDE" versus "INSPECTOR".
   */
  private static final int LAYOUT_ACTIVITYQUALITYINSPGUIDE = 4;

  private static final int LAYOUT_ACTIVITYQUALITYINSPECTOR = 5;

  private static final int LAYOUT_ACTIVITYQUALITYINSPECTORADD = 6;

  /**
   * Spelled "COLLEC" here and "COLLECT" in LAYOUT_ITEMQUALITYINSPECTORCOLLECT; both spellings
   * follow their layout names as they stand and must not be unified, because the tag strings they
   * are checked against differ in the same way.
   */
  private static final int LAYOUT_ACTIVITYQUALITYINSPECTORCOLLEC = 7;

  private static final int LAYOUT_ACTIVITYQUALITYINSPECTORDETAIL = 8;

  private static final int LAYOUT_ACTIVITYTABLEBOXMETERREAD = 9;

  private static final int LAYOUT_ACTIVITYTABLEMETERLIST = 10;

  private static final int LAYOUT_ACTIVITYTABLEROOM = 11;

  private static final int LAYOUT_ALERTDIALOG = 12;

  private static final int LAYOUT_DIALOGBASESELECT = 13;

  private static final int LAYOUT_DIALOGINSPECTION = 14;

  private static final int LAYOUT_DIALOGNUMBER = 15;

  private static final int LAYOUT_FRAGMENTMAINCRM = 16;

  private static final int LAYOUT_FRAGMENTMAINNEW = 17;

  /**
   * "MIAN" follows the layout name fragment_mian_user as it stands; renaming the constant alone is
   * harmless, but the tag string in its switch case must keep the layout's spelling.
   */
  private static final int LAYOUT_FRAGMENTMIANUSER = 18;

  private static final int LAYOUT_FRAGMENTQUALITYPLUSPOINT = 19;

  private static final int LAYOUT_FRAGMENTQUALITYSTANDARD = 20;

  private static final int LAYOUT_FRAGMENTSTAFF = 21;

  private static final int LAYOUT_INCLUDENOCONTENT = 22;

  private static final int LAYOUT_INCLUDERELOAD = 23;

  private static final int LAYOUT_INCLUDETITLEBAR = 24;

  private static final int LAYOUT_ITEMBASESELECT = 25;

  private static final int LAYOUT_ITEMDOWNLOADFOOTER = 26;

  private static final int LAYOUT_ITEMDOWNLOADGROUP = 27;

  private static final int LAYOUT_ITEMDOWNLOADITEM = 28;

  private static final int LAYOUT_ITEMIMAGEITEM = 29;

  private static final int LAYOUT_ITEMINFORM = 30;

  private static final int LAYOUT_ITEMPROJECTITEM = 31;

  private static final int LAYOUT_ITEMQUALITYINSPECTOR = 32;

  private static final int LAYOUT_ITEMQUALITYINSPECTORADD = 33;

  private static final int LAYOUT_ITEMQUALITYINSPECTORCOLLECT = 34;

  private static final int LAYOUT_ITEMQUALITYOBJECT = 35;

  /**
   * "STANDRAD" follows the layout name item_quality_standrad; the quality standard fragment uses
   * the other spelling, LAYOUT_FRAGMENTQUALITYSTANDARD, and the two are separate entries.
   */
  private static final int LAYOUT_ITEMQUALITYSTANDRAD = 36;

  private static final int LAYOUT_ITEMTABLEBOXMETER = 37;

  private static final int LAYOUT_ITEMTABLEBOXMETERLIST = 38;

  private static final int LAYOUT_ITEMUPLOADFOOTER = 39;

  private static final int LAYOUT_ITEMUPLOADGROUP = 40;

  private static final int LAYOUT_ITEMUPLOADITEM = 41;

  private static final int LAYOUT_ITEMUSERROLE = 42;

  private static final int LAYOUT_LAYOUTDOWNLOAD = 43;

  private static final int LAYOUT_LAYOUTMAIN = 44;

  private static final int LAYOUT_LAYOUTPICTUREEDITER = 45;

  private static final int LAYOUT_LAYOUTSPLASH = 46;

  private static final int LAYOUT_LAYOUTUSERCENTER = 47;

  private static final int LAYOUT_LAYOUTWEBVIEW = 48;

  /**
   * The highest constant, 49, equals the number of layouts and the capacity passed to both lookup
   * tables below; adding a layout means raising all three together.
   */
  private static final int LAYOUT_SELECTCAMERANEW = 49;

  /**
   * Keyed by the app's R.layout resource id, valued by the dense constant above. R ids are large
   * scattered integers, so a SparseIntArray keeps the map compact while the switch in
   * getDataBinder works on the small values 1 to 49. The initial capacity of 49 matches the entry
   * count, so the table does not grow during the static initializer.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(49);

  static {
    // One put per layout, so the table holds exactly 49 entries. If two lines named the same
    // R.layout id, the later put would overwrite the earlier one, and the first constant's switch
    // case could never be reached.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_inform, LAYOUT_ACTIVITYINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_inform_detail, LAYOUT_ACTIVITYINFORMDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_login, LAYOUT_ACTIVITYLOGIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_quality_insp_guide, LAYOUT_ACTIVITYQUALITYINSPGUIDE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_quality_inspector, LAYOUT_ACTIVITYQUALITYINSPECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_quality_inspector_add, LAYOUT_ACTIVITYQUALITYINSPECTORADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_quality_inspector_collec, LAYOUT_ACTIVITYQUALITYINSPECTORCOLLEC);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_quality_inspector_detail, LAYOUT_ACTIVITYQUALITYINSPECTORDETAIL);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_table_box_meter_read, LAYOUT_ACTIVITYTABLEBOXMETERREAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_table_meter_list, LAYOUT_ACTIVITYTABLEMETERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.activity_table_room, LAYOUT_ACTIVITYTABLEROOM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.alert_dialog, LAYOUT_ALERTDIALOG);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.dialog_base_select, LAYOUT_DIALOGBASESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.dialog_inspection, LAYOUT_DIALOGINSPECTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.dialog_number, LAYOUT_DIALOGNUMBER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.fragment_main_crm, LAYOUT_FRAGMENTMAINCRM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.fragment_main_new, LAYOUT_FRAGMENTMAINNEW);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.fragment_mian_user, LAYOUT_FRAGMENTMIANUSER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.fragment_quality_plus_point, LAYOUT_FRAGMENTQUALITYPLUSPOINT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.fragment_quality_standard, LAYOUT_FRAGMENTQUALITYSTANDARD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.fragment_staff, LAYOUT_FRAGMENTSTAFF);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.include_no_content, LAYOUT_INCLUDENOCONTENT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.include_reload, LAYOUT_INCLUDERELOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.include_title_bar, LAYOUT_INCLUDETITLEBAR);
    // Registers item_base_select under its plain R.layout id, even though the tag checked for it
    // in getDataBinder uses the "layout-v21/" prefix; the resource id is the same across resource
    // qualifiers, so only the tag string carries the qualifier.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_base_select, LAYOUT_ITEMBASESELECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_download_footer, LAYOUT_ITEMDOWNLOADFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_download_group, LAYOUT_ITEMDOWNLOADGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_download_item, LAYOUT_ITEMDOWNLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_image_item, LAYOUT_ITEMIMAGEITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_inform, LAYOUT_ITEMINFORM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_project_item, LAYOUT_ITEMPROJECTITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_quality_inspector, LAYOUT_ITEMQUALITYINSPECTOR);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_quality_inspector_add, LAYOUT_ITEMQUALITYINSPECTORADD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_quality_inspector_collect, LAYOUT_ITEMQUALITYINSPECTORCOLLECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_quality_object, LAYOUT_ITEMQUALITYOBJECT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_quality_standrad, LAYOUT_ITEMQUALITYSTANDRAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_table_box_meter, LAYOUT_ITEMTABLEBOXMETER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_table_box_meter_list, LAYOUT_ITEMTABLEBOXMETERLIST);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_upload_footer, LAYOUT_ITEMUPLOADFOOTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_upload_group, LAYOUT_ITEMUPLOADGROUP);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_upload_item, LAYOUT_ITEMUPLOADITEM);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.item_user_role, LAYOUT_ITEMUSERROLE);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.layout_download, LAYOUT_LAYOUTDOWNLOAD);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.layout_main, LAYOUT_LAYOUTMAIN);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.layout_picture_editer, LAYOUT_LAYOUTPICTUREEDITER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.layout_splash, LAYOUT_LAYOUTSPLASH);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.layout_user_center, LAYOUT_LAYOUTUSERCENTER);
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.layout_webview, LAYOUT_LAYOUTWEBVIEW);
    // The last of 49 puts; from here on the table is only read, by both getDataBinder overloads.
    INTERNAL_LAYOUT_ID_LOOKUP.put(com.uni.android.R.layout.select_camera_new, LAYOUT_SELECTCAMERANEW);
  }

  /**
   * Builds the binding for a single root view. It first maps layoutId to a dense constant. Layouts
   * not in the table return null with no checks at all, not even of the tag. For a known layout,
   * it requires a non-null tag and requires that tag to equal one exact string. It then constructs
   * that layout's binding class with the given component and view. A tag that exists but does not
   * match throws IllegalArgumentException rather than returning null.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // SparseIntArray.get yields 0 when layoutId is absent. So an id from another module, or any
    // arbitrary int, gives 0 and falls through to the final return null. For example, passing
    // R.layout.dialog_number gives 15, and passing an id not in the table gives 0.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    // Because every constant is at least 1, this test alone separates known layouts from unknown
    // ones; the switch below therefore never sees 0.
    if(localizedLayoutId > 0) {
      // The tag is read only after the layout is known to be one of these 49, so a view without a
      // tag is an error only when its layout claims to be handled here.
      final Object tag = view.getTag();
      // A missing tag throws a plain RuntimeException, which differs from the
      // IllegalArgumentException used for a tag that is present but wrong; callers catching one
      // type will not catch the other.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Each case compares the tag with a single string of the form "<folder>/<layout name>_0" and
      // either returns a new binding or throws. So no case falls through, and the switch has no
      // default: a constant outside 1 to 49 cannot reach it, because only table values get here.
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYINFORM: {
          // The constant string comes first in the equals call, so a tag of any type, including a
          // non-String, simply gives false instead of failing. For example, the tag
          // "layout/activity_inform_0" returns an ActivityInformBindingImpl. The tag
          // "layout/activity_inform_1", or an Integer tag, reaches the throw below.
          if ("layout/activity_inform_0".equals(tag)) {
            return new ActivityInformBindingImpl(component, view);
          }
          // The message includes the received tag through string concatenation, so a non-String
          // tag shows as its toString() value in the exception text.
          throw new IllegalArgumentException("The tag for activity_inform is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYINFORMDETAIL: {
          if ("layout/activity_inform_detail_0".equals(tag)) {
            return new ActivityInformDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_inform_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYLOGIN: {
          if ("layout/activity_login_0".equals(tag)) {
            return new ActivityLoginBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_login is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUALITYINSPGUIDE: {
          if ("layout/activity_quality_insp_guide_0".equals(tag)) {
            return new ActivityQualityInspGuideBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quality_insp_guide is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUALITYINSPECTOR: {
          if ("layout/activity_quality_inspector_0".equals(tag)) {
            return new ActivityQualityInspectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quality_inspector is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUALITYINSPECTORADD: {
          if ("layout/activity_quality_inspector_add_0".equals(tag)) {
            return new ActivityQualityInspectorAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quality_inspector_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUALITYINSPECTORCOLLEC: {
          // The expected tag keeps the layout's spelling "collec"; the separate item layout at
          // LAYOUT_ITEMQUALITYINSPECTORCOLLECT expects "collect", so a tag from one layout will
          // not satisfy the other.
          if ("layout/activity_quality_inspector_collec_0".equals(tag)) {
            return new ActivityQualityInspectorCollecBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quality_inspector_collec is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYQUALITYINSPECTORDETAIL: {
          if ("layout/activity_quality_inspector_detail_0".equals(tag)) {
            return new ActivityQualityInspectorDetailBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_quality_inspector_detail is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLEBOXMETERREAD: {
          if ("layout/activity_table_box_meter_read_0".equals(tag)) {
            return new ActivityTableBoxMeterReadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_table_box_meter_read is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLEMETERLIST: {
          if ("layout/activity_table_meter_list_0".equals(tag)) {
            return new ActivityTableMeterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_table_meter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ACTIVITYTABLEROOM: {
          if ("layout/activity_table_room_0".equals(tag)) {
            return new ActivityTableRoomBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for activity_table_room is invalid. Received: " + tag);
        }
        case  LAYOUT_ALERTDIALOG: {
          if ("layout/alert_dialog_0".equals(tag)) {
            return new AlertDialogBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for alert_dialog is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGBASESELECT: {
          if ("layout/dialog_base_select_0".equals(tag)) {
            return new DialogBaseSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_base_select is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGINSPECTION: {
          if ("layout/dialog_inspection_0".equals(tag)) {
            return new DialogInspectionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_inspection is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGNUMBER: {
          if ("layout/dialog_number_0".equals(tag)) {
            return new DialogNumberBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_number is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINCRM: {
          if ("layout/fragment_main_crm_0".equals(tag)) {
            return new FragmentMainCrmBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_crm is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMAINNEW: {
          if ("layout/fragment_main_new_0".equals(tag)) {
            return new FragmentMainNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_main_new is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTMIANUSER: {
          // The comparison is exact and case-sensitive, so the tag must read "fragment_mian_user"
          // with the layout's spelling; a view tagged with a corrected spelling would throw here.
          if ("layout/fragment_mian_user_0".equals(tag)) {
            return new FragmentMianUserBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_mian_user is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUALITYPLUSPOINT: {
          if ("layout/fragment_quality_plus_point_0".equals(tag)) {
            return new FragmentQualityPlusPointBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quality_plus_point is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTQUALITYSTANDARD: {
          if ("layout/fragment_quality_standard_0".equals(tag)) {
            return new FragmentQualityStandardBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_quality_standard is invalid. Received: " + tag);
        }
        case  LAYOUT_FRAGMENTSTAFF: {
          if ("layout/fragment_staff_0".equals(tag)) {
            return new FragmentStaffBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_staff is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDENOCONTENT: {
          if ("layout/include_no_content_0".equals(tag)) {
            return new IncludeNoContentBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_no_content is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDERELOAD: {
          if ("layout/include_reload_0".equals(tag)) {
            return new IncludeReloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_reload is invalid. Received: " + tag);
        }
        case  LAYOUT_INCLUDETITLEBAR: {
          if ("layout/include_title_bar_0".equals(tag)) {
            return new IncludeTitleBarBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for include_title_bar is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMBASESELECT: {
          // This is the only case whose expected tag begins with "layout-v21/" instead of
          // "layout/". A root view tagged "layout/item_base_select_0" would therefore throw here
          // even though its layout id matched. The same prefixed string is registered in
          // InnerLayoutIdLookup, and the two must stay identical for getLayoutId and getDataBinder
          // to agree.
          if ("layout-v21/item_base_select_0".equals(tag)) {
            return new ItemBaseSelectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_base_select is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADFOOTER: {
          if ("layout/item_download_footer_0".equals(tag)) {
            return new ItemDownloadFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADGROUP: {
          if ("layout/item_download_group_0".equals(tag)) {
            return new ItemDownloadGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMDOWNLOADITEM: {
          if ("layout/item_download_item_0".equals(tag)) {
            return new ItemDownloadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_download_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMIMAGEITEM: {
          if ("layout/item_image_item_0".equals(tag)) {
            return new ItemImageItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_image_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMINFORM: {
          if ("layout/item_inform_0".equals(tag)) {
            return new ItemInformBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_inform is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMPROJECTITEM: {
          if ("layout/item_project_item_0".equals(tag)) {
            return new ItemProjectItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_project_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITYINSPECTOR: {
          if ("layout/item_quality_inspector_0".equals(tag)) {
            return new ItemQualityInspectorBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quality_inspector is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITYINSPECTORADD: {
          if ("layout/item_quality_inspector_add_0".equals(tag)) {
            return new ItemQualityInspectorAddBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quality_inspector_add is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITYINSPECTORCOLLECT: {
          if ("layout/item_quality_inspector_collect_0".equals(tag)) {
            return new ItemQualityInspectorCollectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quality_inspector_collect is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITYOBJECT: {
          if ("layout/item_quality_object_0".equals(tag)) {
            return new ItemQualityObjectBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quality_object is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMQUALITYSTANDRAD: {
          // As with the other item layouts, the binding is built fresh on every call; nothing here
          // caches or reuses a binding for the same view.
          if ("layout/item_quality_standrad_0".equals(tag)) {
            return new ItemQualityStandradBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_quality_standrad is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABLEBOXMETER: {
          if ("layout/item_table_box_meter_0".equals(tag)) {
            return new ItemTableBoxMeterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_table_box_meter is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMTABLEBOXMETERLIST: {
          if ("layout/item_table_box_meter_list_0".equals(tag)) {
            return new ItemTableBoxMeterListBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_table_box_meter_list is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADFOOTER: {
          if ("layout/item_upload_footer_0".equals(tag)) {
            return new ItemUploadFooterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_footer is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADGROUP: {
          if ("layout/item_upload_group_0".equals(tag)) {
            return new ItemUploadGroupBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_group is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUPLOADITEM: {
          if ("layout/item_upload_item_0".equals(tag)) {
            return new ItemUploadItemBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_upload_item is invalid. Received: " + tag);
        }
        case  LAYOUT_ITEMUSERROLE: {
          if ("layout/item_user_role_0".equals(tag)) {
            return new ItemUserRoleBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for item_user_role is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTDOWNLOAD: {
          if ("layout/layout_download_0".equals(tag)) {
            return new LayoutDownloadBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_download is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTMAIN: {
          if ("layout/layout_main_0".equals(tag)) {
            return new LayoutMainBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_main is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTPICTUREEDITER: {
          if ("layout/layout_picture_editer_0".equals(tag)) {
            return new LayoutPictureEditerBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_picture_editer is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTSPLASH: {
          if ("layout/layout_splash_0".equals(tag)) {
            return new LayoutSplashBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_splash is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTUSERCENTER: {
          if ("layout/layout_user_center_0".equals(tag)) {
            return new LayoutUserCenterBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_user_center is invalid. Received: " + tag);
        }
        case  LAYOUT_LAYOUTWEBVIEW: {
          if ("layout/layout_webview_0".equals(tag)) {
            return new LayoutWebviewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for layout_webview is invalid. Received: " + tag);
        }
        case  LAYOUT_SELECTCAMERANEW: {
          if ("layout/select_camera_new_0".equals(tag)) {
            // The last case; the switch ends without a default because every value that reaches it
            // is one of the 49 constants above.
            return new SelectCameraNewBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for select_camera_new is invalid. Received: " + tag);
        }
      }
    }
    // Reached only when layoutId is not in INTERNAL_LAYOUT_ID_LOOKUP. Every known layout either
    // returns a binding or throws inside the switch, so null here always means "unknown layout",
    // never "bad tag".
    return null;
  }

  /**
   * The multi-root overload. It returns null for a null or empty array, and also for an unknown
   * layout id. For a known layout it checks the first view's tag and throws if that tag is null.
   * Every path that does not throw returns null, so none of these 49 layouts gets a binding from
   * this overload.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views, int layoutId) {
    // The length check comes before views[0] is read, so an empty array cannot cause an index
    // error; the two conditions are also ordered so that length is never read on null.
    if(views == null || views.length == 0) {
      return null;
    }
    // Same dense-id lookup as the single-view overload: 0 means the id is not one of these
    // layouts.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first element's tag is examined; the other views in the array are not read. A
      // null first element would fail on this call rather than return null.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    // Shared exit for the known-layout and unknown-layout cases alike once the tag check passes.
    return null;
  }

  /**
   * The reverse of the tag check in getDataBinder: given the full tag string, it returns the
   * R.layout id, or 0 when the tag is null or not registered. For example,
   * "layout/fragment_staff_0" gives R.layout.fragment_staff, "layout-v21/item_base_select_0" gives
   * R.layout.item_base_select, and "layout/item_base_select_0" gives 0.
   */
  @Override
  public int getLayoutId(String tag) {
    // Returns before the map is touched, so a null tag yields 0 without relying on how HashMap
    // treats a null key.
    if (tag == null) {
      return 0;
    }
    // The lookup is on the exact string, prefix and "_0" suffix included, so it is case-sensitive
    // and tolerates no trimming or alternate folder names.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    // The null check must come before unboxing; returning tmpVal directly for a missing key would
    // throw NullPointerException. Using 0 for "not found" matches the convention of the sparse
    // table above.
    return tmpVal == null ? 0 : tmpVal;
  }

  /**
   * Turns a binding variable id into its name through InnerBrLookup. Only id 0 is registered,
   * giving "_all". Any other id, such as 1 or -1, makes SparseArray.get return null, so callers
   * must handle a null name.
   */
  @Override
  public String convertBrIdToString(int localId) {
    // SparseArray.get(int) is the single-argument form, whose result for a missing key is null
    // rather than a default string.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  /**
   * Returns a new list on each call, holding two other mappers: first the library's base-adapters
   * mapper, then a second mapper from another package. The list is built fresh, so a caller that
   * modifies it affects only its own copy. The order is fixed by the two add calls.
   */
  @Override
  public List<DataBinderMapper> collectDependencies() {
    // The capacity of 2 matches the two entries added below; a third dependency would only grow
    // the list, not break it.
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    // Fully qualified because it shares the simple name DataBinderMapperImpl with this class; an
    // import would clash.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    // Also fully qualified for the same name clash; a new instance is made each time
    // collectDependencies runs.
    result.add(new com.baidu.ai.edge.ui.DataBinderMapperImpl());
    return result;
  }

  /**
   * Holds the tag-to-layout map in its own nested class, so the map is built only when getLayoutId
   * first reads sKeys. The getDataBinder paths never touch it.
   */
  private static class InnerLayoutIdLookup {
    /**
     * Keys are the same full tag strings that getDataBinder compares against; values are R.layout
     * ids, the reverse of what INTERNAL_LAYOUT_ID_LOOKUP stores. The capacity of 49 is an initial
     * size; with the default load factor the map may still resize once while filling.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(49);

    static {
      // Each key here must be character-for-character equal to the string in the matching switch
      // case. Otherwise getLayoutId would report a layout whose root tag getDataBinder then
      // rejects, or the reverse.
      sKeys.put("layout/activity_inform_0", com.uni.android.R.layout.activity_inform);
      sKeys.put("layout/activity_inform_detail_0", com.uni.android.R.layout.activity_inform_detail);
      sKeys.put("layout/activity_login_0", com.uni.android.R.layout.activity_login);
      sKeys.put("layout/activity_quality_insp_guide_0", com.uni.android.R.layout.activity_quality_insp_guide);
      sKeys.put("layout/activity_quality_inspector_0", com.uni.android.R.layout.activity_quality_inspector);
      sKeys.put("layout/activity_quality_inspector_add_0", com.uni.android.R.layout.activity_quality_inspector_add);
      sKeys.put("layout/activity_quality_inspector_collec_0", com.uni.android.R.layout.activity_quality_inspector_collec);
      sKeys.put("layout/activity_quality_inspector_detail_0", com.uni.android.R.layout.activity_quality_inspector_detail);
      sKeys.put("layout/activity_table_box_meter_read_0", com.uni.android.R.layout.activity_table_box_meter_read);
      sKeys.put("layout/activity_table_meter_list_0", com.uni.android.R.layout.activity_table_meter_list);
      sKeys.put("layout/activity_table_room_0", com.uni.android.R.layout.activity_table_room);
      sKeys.put("layout/alert_dialog_0", com.uni.android.R.layout.alert_dialog);
      sKeys.put("layout/dialog_base_select_0", com.uni.android.R.layout.dialog_base_select);
      sKeys.put("layout/dialog_inspection_0", com.uni.android.R.layout.dialog_inspection);
      sKeys.put("layout/dialog_number_0", com.uni.android.R.layout.dialog_number);
      sKeys.put("layout/fragment_main_crm_0", com.uni.android.R.layout.fragment_main_crm);
      sKeys.put("layout/fragment_main_new_0", com.uni.android.R.layout.fragment_main_new);
      sKeys.put("layout/fragment_mian_user_0", com.uni.android.R.layout.fragment_mian_user);
      sKeys.put("layout/fragment_quality_plus_point_0", com.uni.android.R.layout.fragment_quality_plus_point);
      sKeys.put("layout/fragment_quality_standard_0", com.uni.android.R.layout.fragment_quality_standard);
      sKeys.put("layout/fragment_staff_0", com.uni.android.R.layout.fragment_staff);
      sKeys.put("layout/include_no_content_0", com.uni.android.R.layout.include_no_content);
      sKeys.put("layout/include_reload_0", com.uni.android.R.layout.include_reload);
      sKeys.put("layout/include_title_bar_0", com.uni.android.R.layout.include_title_bar);
      // The single "layout-v21/" key, matching the prefix expected in the item_base_select switch
      // case; no plain "layout/item_base_select_0" key exists, so that string maps to 0.
      sKeys.put("layout-v21/item_base_select_0", com.uni.android.R.layout.item_base_select);
      sKeys.put("layout/item_download_footer_0", com.uni.android.R.layout.item_download_footer);
      sKeys.put("layout/item_download_group_0", com.uni.android.R.layout.item_download_group);
      sKeys.put("layout/item_download_item_0", com.uni.android.R.layout.item_download_item);
      sKeys.put("layout/item_image_item_0", com.uni.android.R.layout.item_image_item);
      sKeys.put("layout/item_inform_0", com.uni.android.R.layout.item_inform);
      sKeys.put("layout/item_project_item_0", com.uni.android.R.layout.item_project_item);
      sKeys.put("layout/item_quality_inspector_0", com.uni.android.R.layout.item_quality_inspector);
      sKeys.put("layout/item_quality_inspector_add_0", com.uni.android.R.layout.item_quality_inspector_add);
      sKeys.put("layout/item_quality_inspector_collect_0", com.uni.android.R.layout.item_quality_inspector_collect);
      sKeys.put("layout/item_quality_object_0", com.uni.android.R.layout.item_quality_object);
      sKeys.put("layout/item_quality_standrad_0", com.uni.android.R.layout.item_quality_standrad);
      sKeys.put("layout/item_table_box_meter_0", com.uni.android.R.layout.item_table_box_meter);
      sKeys.put("layout/item_table_box_meter_list_0", com.uni.android.R.layout.item_table_box_meter_list);
      sKeys.put("layout/item_upload_footer_0", com.uni.android.R.layout.item_upload_footer);
      sKeys.put("layout/item_upload_group_0", com.uni.android.R.layout.item_upload_group);
      sKeys.put("layout/item_upload_item_0", com.uni.android.R.layout.item_upload_item);
      sKeys.put("layout/item_user_role_0", com.uni.android.R.layout.item_user_role);
      sKeys.put("layout/layout_download_0", com.uni.android.R.layout.layout_download);
      sKeys.put("layout/layout_main_0", com.uni.android.R.layout.layout_main);
      sKeys.put("layout/layout_picture_editer_0", com.uni.android.R.layout.layout_picture_editer);
      sKeys.put("layout/layout_splash_0", com.uni.android.R.layout.layout_splash);
      sKeys.put("layout/layout_user_center_0", com.uni.android.R.layout.layout_user_center);
      sKeys.put("layout/layout_webview_0", com.uni.android.R.layout.layout_webview);
      // The 49th entry, mirroring the last put into INTERNAL_LAYOUT_ID_LOOKUP; both tables list
      // the layouts in the same order, which makes it easier to compare them line by line.
      sKeys.put("layout/select_camera_new_0", com.uni.android.R.layout.select_camera_new);
    }
  }

  /**
   * Backs convertBrIdToString; like InnerLayoutIdLookup, its table is filled when the nested class
   * is first used.
   */
  private static class InnerBrLookup {
    /**
     * Capacity 1 matches the single entry; ids not put here read back as null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      // Id 0 is the only variable id with a name in this mapper; every other id reads back as
      // null.
      sKeys.put(0, "_all");
    }
  }
}
