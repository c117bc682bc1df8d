package ca.ubc.circl.cardiorisk;

/**
 * MenuItem is one entry of the main menu.
 */
public class MenuItem {

    private String name;

    public MenuItem(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
