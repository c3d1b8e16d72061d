/*
 * Data holder for one province read from the province JSON. It gives the picker the province name
 * as its label and gives callers the nested city entries with their area names.
 */
package com.obmelio.jimeijia.util;

import com.bigkoo.pickerview.model.IPickerViewData;

import java.util.Collections;
import java.util.List;

/**
 * One province of assets/province.json: {"name":..,"city":[{"name":..,"area":[..]}]}.
 */
public class JsonBean implements IPickerViewData {

    private String name;
    private List<CityBean> city;

    /**
     * Never null: a province without "city" gives an empty list.
     */
    public List<CityBean> getCityList() {
        return city == null ? Collections.<CityBean>emptyList() : city;
    }

    @Override
    public String getPickerViewText() {
        return name;
    }

    public static class CityBean {
        private String name;
        /**
         * This can be null when a city has no "area" key, because getArea returns the field as it
         * is, with no empty-list default.
         */
        private List<String> area;

        public String getName() {
            return name;
        }

        public List<String> getArea() {
            return area;
        }
    }
}
