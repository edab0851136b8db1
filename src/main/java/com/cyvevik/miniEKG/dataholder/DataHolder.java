/*
 * An eagerly created, process-wide holder for the Person picked at sign-in; every caller shares
 * the one instance, and the person is null until set.
 */
package com.cyvevik.miniEKG.dataholder;

import com.cyvevik.miniEKG.model.Person;

public class DataHolder {

    private static final DataHolder instance = new DataHolder();
    private Person selectedPerson;

    public static DataHolder getInstance() {
        return instance;
    }

    public Person getSelectedPerson() {
        return selectedPerson;
    }

    public void setSelectedPerson(Person selectedPerson) {
        this.selectedPerson = selectedPerson;
    }
}
