/*
 * Maps layout resource ids and view tags to this module's four generated binding classes for the
 * data binding runtime. getDataBinder turns a layout resource id into a small internal code
 * through INTERNAL_LAYOUT_ID_LOOKUP. It then checks the root view's tag against the expected
 * "layout/<name>_0" string before building the matching binding. getLayoutId does the reverse,
 * from tag to resource id, through a separate map, and convertBrIdToString names binding variable
 * ids. collectDependencies hands the runtime one further mapper to consult.
 */
package com.yq.base;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.yq.base.databinding.CustomToastLayoutBindingImpl;
import com.yq.base.databinding.DialogDetailInfoBindingImpl;
import com.yq.base.databinding.DialogFunMenuBindingImpl;
import com.yq.base.databinding.DialogPhotoBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * DataBinderMapperImpl 接收xml绑定数据
 */
public class DataBinderMapperImpl extends DataBinderMapper {
  /**
   * Internal codes start at 1 because SparseIntArray.get returns 0 for a missing key, so 0 means
   * the layout does not belong to this module.
   */
  private static final int LAYOUT_CUSTOMTOASTLAYOUT = 1;

  private static final int LAYOUT_DIALOGDETAILINFO = 2;

  private static final int LAYOUT_DIALOGFUNMENU = 3;

  private static final int LAYOUT_DIALOGPHOTO = 4;

  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(4);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.custom_toast_layout, LAYOUT_CUSTOMTOASTLAYOUT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_detail_info, LAYOUT_DIALOGDETAILINFO);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_fun_menu, LAYOUT_DIALOGFUNMENU);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.dialog_photo, LAYOUT_DIALOGPHOTO);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    // For example, R.layout.dialog_fun_menu yields 3 and reaches the dialog_fun_menu case, while a
    // layout id from elsewhere yields 0 and falls through to return null.
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A null tag means the view was not inflated from a binding layout, so this fails instead of
      // returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_CUSTOMTOASTLAYOUT: {
          if("layout/custom_toast_layout_0".equals(tag)) {
            return new CustomToastLayoutBindingImpl(component, view);
          }
          // The layout id matched but the tag did not, so the view and layout disagree and no
          // binding is built.
          throw new IllegalArgumentException("The tag for custom_toast_layout is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGDETAILINFO: {
          if("layout/dialog_detail_info_0".equals(tag)) {
            return new DialogDetailInfoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_detail_info is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGFUNMENU: {
          if("layout/dialog_fun_menu_0".equals(tag)) {
            return new DialogFunMenuBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_fun_menu is invalid. Received: " + tag);
        }
        case  LAYOUT_DIALOGPHOTO: {
          if("layout/dialog_photo_0".equals(tag)) {
            return new DialogPhotoBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for dialog_photo is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  /**
   * For any of the four known layouts, this overload only checks the first view's tag and then
   * returns null; it never builds a binding.
   */
  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if (tag == null) {
      return 0;
    }
    // InnerLayoutIdLookup is a nested class, so its map is built on first use under Java's class
    // initialization rules; a tag it does not hold gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public String convertBrIdToString(int localId) {
    // Only id 0, mapped to "_all", is registered; any other id returns null.
    String tmpVal = InnerBrLookup.sKeys.get(localId);
    return tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    // The runtime also consults this androidx mapper when resolving bindings.
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  private static class InnerBrLookup {
    static final SparseArray<String> sKeys = new SparseArray<String>(1);

    static {
      sKeys.put(0, "_all");
    }
  }

  private static class InnerLayoutIdLookup {
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(4);

    static {
      sKeys.put("layout/custom_toast_layout_0", R.layout.custom_toast_layout);
      sKeys.put("layout/dialog_detail_info_0", R.layout.dialog_detail_info);
      sKeys.put("layout/dialog_fun_menu_0", R.layout.dialog_fun_menu);
      sKeys.put("layout/dialog_photo_0", R.layout.dialog_photo);
    }
  }
}
