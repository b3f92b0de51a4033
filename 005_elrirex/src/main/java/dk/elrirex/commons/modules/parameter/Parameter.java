/*
 * Holds a named setting whose value can be given as a number, text, lists, a map or a relation
 * table. Gson serializes only the fields marked @Expose when it is built to require that
 * annotation, so unitOperation is left out in that mode. Equality, hashing and natural ordering
 * all rest on name alone. A static comparator orders parameters by the digits found in
 * subUnitElement.
 */
package dk.elrirex.commons.modules.parameter;

import com.google.gson.annotations.Expose;

import java.util.Comparator;
import java.util.List;
import java.util.Map;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

@ToString
@NoArgsConstructor
public class Parameter implements Comparable<Parameter> {

	@Expose
	@Getter
	@Setter
	private String name;
	@Expose
	@Getter
	@Setter
	private Double value;
	@Expose
	@Getter
	@Setter
	private double[][] relation;
	@Expose
	@Getter
	@Setter
	private String subUnitElement;
	@Expose
	@Getter
	@Setter
	private Boolean repeat;
	@Expose
	@Getter
	@Setter
	private String controlType;
	@Expose
	@Getter
	@Setter
	private String valueTxt;
	@Expose
	@Getter
	@Setter
	private List<Double> values;
	@Expose
	@Getter
	@Setter
	private Boolean visible;
	@Expose
	@Getter
	@Setter
	private List<String> valuesTxt;
	@Expose
	@Getter
	@Setter
	private Map<Double, Double> valuesMap;
	@Expose
	@Getter
	@Setter
	private List<List<String>> valuesTxtRelation;
    @Getter
    @Setter
    private String unitOperation;

	/**
	 * Keeps only the digits of each subUnitElement and compares the resulting integers, so "sub12"
	 * against "A3" compares 12 with 3 and sorts after it. A string with no digits counts as 0, and
	 * callers must pass a non-null subUnitElement.
	 */
	public static final Comparator<Parameter> SubunitElementComparator = new Comparator<Parameter> () {
	    @Override
	    public int compare (Parameter e1, Parameter e2) {
	        return extractInt (e1.getSubUnitElement ()) - extractInt (e2.getSubUnitElement ());
	    }

	    int extractInt (String  s) {
	    	String num = s.replaceAll ("\\D", "");

	    	return num.isEmpty () ? 0 : Integer.parseInt (num);
	    }
	};

	@Override
	public int compareTo(Parameter other) {
		// Natural order is the String order of name, which matches equals and hashCode because all
		// three use name only.
		return name.compareTo(other.getName());
	}

	/**
	 * Two parameters are equal when their names are equal, including when both names are null,
	 * whatever their values.
	 */
	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass () != obj.getClass ())
			return false;
		Parameter other = (Parameter) obj;
		if (name == null) {
			if (other.name != null)
				return false;
		} else if (!name.equals(other.name))
			return false;
		return true;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		// Hashes name only, so hashing stays consistent with equals, and a null name hashes as 31.
		result = prime * result + (name == null ? 0 : name.hashCode());
		return result;
	}

}
