package com.brarevio.loginpersonal.ui.personal.db;

/**
 * DBFlow model: a province (or city) of a country in the university picker, imported from the asset allUnivList.json.
 */
public class ProvinceDbModel {
    public int country_id;
    public int province_id;
    public String name;

    public ProvinceDbModel() {
    }
}
