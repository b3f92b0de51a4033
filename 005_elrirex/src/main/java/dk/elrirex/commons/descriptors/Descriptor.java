/*
 * Holds one descriptor's metadata: id, name, type, version, parent ids, url, an OSGi id and
 * whether the version was filled in from the system version. The name, type and version setters
 * turn null into an empty string, while parents, url and osgiId are stored as given. Descriptors
 * sort by id.
 */
package dk.elrirex.commons.descriptors;

import java.io.Serializable;
import java.util.HashSet;
import java.util.Set;

public class Descriptor implements Serializable, Comparable<Descriptor> {
	private static final long serialVersionUID = -5097876915375587954L;

	private Integer id;
	private String name;
	private String type;
	private String version;
	private Set<Integer> parents = new HashSet<>();
	private String url;
	private Long osgiId;
	private Boolean versionResolved = false;

	/**
	 * Calls the four-argument constructor, so the default object has id -1, empty name and type,
	 * null parents and a version that is still null, since that constructor never calls
	 * setVersion.
	 */
	public Descriptor() {
		this(-1, null, null, null);
	}

	public Descriptor(final Integer id, final String name, final String type, final String version, final Set<Integer> parents) {
		setId(id);
		setName(name);
		setType(type);
		setVersion(version);
		setParents(parents);
	}

	public Descriptor(final Integer id, final String name, final String type, final Set<Integer> parents) {
		setId(id);
		setName(name);
		setType(type);
		setParents(parents);
	}


	public Integer getId() {
		return id;
	}

	public void setId(final Integer id) {
		this.id = id;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		if (name == null) {
			name = "";
		}

		this.name = name;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		if (type == null) {
			type = "";
		}

		this.type = type;
	}

	public String getVersion() {
		return version;
	}

	public void setVersion(String version) {
		if (version == null) {
			version = "";
		}

		this.version = version;
	}

	public Set<Integer> getParents() {
		return parents;
	}

	/**
	 * Keeps the caller's set itself, so later changes to it show up here; null is allowed and
	 * toString skips it.
	 */
	public void setParents(final Set<Integer> parents) {
		this.parents = parents;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(final String url) {
		this.url = url;
	}

	public void setOsgiId(Long osgiId) {
		this.osgiId = osgiId;
	}

	public Long getOsgiId() {
		return osgiId;
	}

	public void setVersionResolved(final Boolean isVersionResolved) {
		versionResolved = isVersionResolved;
	}

	public Boolean isVersionResolved() {
		return versionResolved;
	}

	/**
	 * E.g. type "Foo" and id 7 give "Foo_7".
	 */
	public String findSymbolicName(){
		return getType() + "_" + getId();
	}

	private String findShortName() {
		String s = getId() + ": ";
		s += getName();

		// Id 7, name "X", type "T" and version "1.0.0" give "7: X [T-1.0.0]"; an empty or null
		// version gives "7: X [T]".
		if (getVersion() != null && !getVersion().isEmpty()) {
			s += " [" + getType() + "-" + getVersion() + "]";
		} else {
			s += " [" + getType() + "]";
		}

		return s;
	}

	@Override
	public String toString() {
		String s = findShortName();

		if (parents != null && !parents.isEmpty()) {
			s += " (parents=" + getParents() + ")";
		}

		return s;
	}

	@Override
	public int compareTo(final Descriptor otherDescriptor) {
		return this.getId().compareTo(otherDescriptor.getId());
	}
}
