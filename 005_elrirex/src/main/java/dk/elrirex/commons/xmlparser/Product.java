/*
 * Holds a product's category, type, version, complexity, completeness and list of dependency names
 * in fields set once by the constructor. The constructor copies the given list element by element,
 * so later changes to the caller's list don't reach it. The getter returns the internal list
 * itself, so changes made through it do show.
 */
package dk.elrirex.commons.xmlparser;

import java.util.ArrayList;
import java.util.List;

public class Product {
    private final String type;
    private final String version;
    private final List<String> dependencies = new ArrayList<>();
    private final String complexity;
    private final String completeness;
    private final String category;

    public Product(String category, String type, String version, String complexity, String completeness, List<String> dependencies) {
        this.type = type;
        this.version = version;
        this.complexity = complexity;
        this.completeness = completeness;
        this.category = category;
        // A null dependencies argument fails here with a NullPointerException from size().
        for (int i = 0; i < dependencies.size(); i++) {
            this.dependencies.add(dependencies.get(i));
        }
    }
    /**
     * Every string field is set to empty and the dependency list is empty.
     */
    public Product() {
        this("", "", "", "", "", new ArrayList<>());
    }

    public String getType() {
        return type;
    }

    public String getVersion() {
        return version;
    }

    public String getComplexity() {
        return complexity;
    }

    public String getCompleteness() {
        return completeness;
    }

    public String getCategory() {
        return category;
    }

    public List<String> getDependencies() {
        return dependencies;
    }
}
