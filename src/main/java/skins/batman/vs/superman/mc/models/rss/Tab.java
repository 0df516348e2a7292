/*
 * Holds a display name paired with a TypeTab value; both are set in the constructor and can be
 * replaced later through setters, with no checks on either.
 */
package skins.batman.vs.superman.mc.models.rss;

import skins.batman.vs.superman.mc.db.enumerations.TypeTab;

public class Tab {
    private String name;
    private TypeTab typeTab;

    public Tab(String name, TypeTab typeTab) {
        this.name = name;
        this.typeTab = typeTab;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public TypeTab getTypeTab() {
        return typeTab;
    }

    public void setTypeTab(TypeTab typeTab) {
        this.typeTab = typeTab;
    }
}
