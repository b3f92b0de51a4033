/*
 * Holds a status, a message and a list of Logfile entries, and turns them into JSON through Gson.
 */
package dk.elrirex.commons.log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class LogfileStatus implements Serializable {
	private static final long serialVersionUID = -3060768286568203962L;

	public static final String SUCCESSFUL = "Successful";
	public static final String FAILED = "Failed";

	/**
	 * Before a status is set it defaults to FAILED with the message "Undefined".
	 */
	private String status = FAILED;
	private String message = "Undefined";
	private List<Logfile> logfiles = new ArrayList<>();

	public LogfileStatus() {

	}

	public LogfileStatus(String status, String message) {
		setStatus(status);
		setMessage(message);
	}

	/**
	 * Each name string is wrapped in a new Logfile, in the order given.
	 */
	public LogfileStatus(String status, String message, List<String> logfiles) {
		this(status, message);
		for (String logfile : logfiles) {
			this.logfiles.add(new Logfile(logfile));
		}
	}

	public LogfileStatus(String status, String message, Logfile logfile) {
		this(status, message);
		this.logfiles.add(logfile);
	}

	public String getStatus() {
		return status;
	}

	/**
	 * Any value other than exactly "Successful" is stored as FAILED, so only the two constants can
	 * appear. A null argument throws NullPointerException.
	 */
	public void setStatus(String status) {
		if (status.equals(SUCCESSFUL)) {
			this.status = SUCCESSFUL;
		} else {
			this.status = FAILED;
		}
	}

	public String getMessage() {
		return message;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setLogfiles(List<Logfile> logfiles) {
		// Stores the caller's list itself, so later addLogfile calls change that list.
		this.logfiles = logfiles;
	}

	public List<Logfile> getLogfiles() {
		return logfiles;
	}

	public void addLogfile(Logfile logfile) {
		this.logfiles.add(logfile);
	}

	public String toJson() {
		Gson gson = new Gson();
		// Gson skips static fields by default, so the JSON holds status, message and logfiles.
		return gson.toJson(this);
	}

	public String toJsonPrettyPrint() {
		Gson gson = new GsonBuilder().setPrettyPrinting().create();
		return gson.toJson(this);
	}
}
