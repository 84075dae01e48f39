package com.brarevio.loginpersonal.ui.personal.bean.buy;

import com.brarevio.loginpersonal.ui.personal.bean.CityVo;

import java.util.ArrayList;

/**
 * A province of the hometown picker, read with Gson from the asset cities.json: its numeric code
 * (as text), name and cities.
 */
public class ProvinceVo {
    private String code;
    private String name;
    private ArrayList<CityVo> citys;

    public String getCode() {
        return code;
    }

    public String getName() {
        return name;
    }

    public ArrayList<CityVo> getCitys() {
        return citys;
    }
}
