package com.brarevio.loginpersonal.ui.personal.db;

/**
 * DBFlow model: a university of the university picker, imported from the asset allUnivList.json.
 */
public class UnivDbModel {
    public int country_id;
    public int province_id;
    public int univ_id;
    public String name;

    public UnivDbModel() {
    }
}
