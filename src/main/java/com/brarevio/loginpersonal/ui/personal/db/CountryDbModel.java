package com.brarevio.loginpersonal.ui.personal.db;

/**
 * DBFlow model: a country of the university picker, imported from the asset allUnivList.json.
 */
public class CountryDbModel {
    public int country_id;
    public String name;

    public CountryDbModel() {
    }
}
