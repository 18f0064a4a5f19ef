package model;

/** A choice in a single-choice list: its id, the name shown and the address of its picture. */
public class SelectableItem {

    public String id;
    public String name;
    public String imageUrl;

    public SelectableItem(String name, String id, String imageUrl) {
        this.name = name;
        this.id = id;
        this.imageUrl = imageUrl;
    }
}
