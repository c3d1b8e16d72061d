// Replacement of the Android-PickerView library's IPickerViewData: only the members the app calls.
package com.bigkoo.pickerview.model;

public interface IPickerViewData {
    String getPickerViewText();
}
