/*
 * Holds the employee number and sub read from JSON; both stay null when their keys are missing.
 */
package app.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CoworkerIdentity implements Serializable {
    @SerializedName("employee_number")
    private String employeeNumber;

    @SerializedName("sub")
    private String sub;

    public String getEmployeeNumber() {
        return employeeNumber;
    }

    public String getSub() {
        return sub;
    }
}
