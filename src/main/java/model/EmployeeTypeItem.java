package model;

/** A choice in a searchable list: the name shown, a second text the search also matches, and its value (id). */
public class EmployeeTypeItem {

    public String name;
    public String nameSearch;
    public String value;

    public EmployeeTypeItem(String name, String nameSearch, String value) {
        this.name = name;
        this.nameSearch = nameSearch;
        this.value = value;
    }
}
