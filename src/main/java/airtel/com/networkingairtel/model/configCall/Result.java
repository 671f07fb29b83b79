/*
 * Gson model for one config entry, holding a name together with its customer range, fiber, arpu,
 * capex, lb and ub, customer base, randDivisor, ideal customers and value, and
 * perIncreaseWorstCase. Because every field carries @Expose, each one is read and written even
 * when the Gson instance is built to skip fields without that annotation.
 */
package airtel.com.networkingairtel.model.configCall;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class Result {

    @SerializedName("name")
    @Expose
    private String name;
    /**
     * Range start and end are stored separately, with no check that the start is not above the
     * end.
     */
    @SerializedName("customerRangeStart")
    @Expose
    private int customerRangeStart;
    @SerializedName("customerRangeEnd")
    @Expose
    private int customerRangeEnd;
    /**
     * fiber, lb, ub, randDivisor and idealValue are floats while the other numbers are ints, so a
     * fractional JSON value for an int field such as capex makes Gson fail to parse rather than
     * truncate.
     */
    @SerializedName("fiber")
    @Expose
    private float fiber;
    @SerializedName("arpu")
    @Expose
    private int arpu;
    @SerializedName("capex")
    @Expose
    private int capex;
    /**
     * lb and ub are not checked against each other.
     */
    @SerializedName("lb")
    @Expose
    private float lb;
    @SerializedName("ub")
    @Expose
    private float ub;
    @SerializedName("customerBase")
    @Expose
    private int customerBase;
    /**
     * A missing randDivisor key leaves it at 0f, as with every missing numeric key in this class,
     * while a missing name stays null.
     */
    @SerializedName("randDivisor")
    @Expose
    private float randDivisor;
    @SerializedName("idealCustomers")
    @Expose
    private int idealCustomers;
    @SerializedName("idealValue")
    @Expose
    private float idealValue;
    @SerializedName("perIncreaseWorstCase")
    @Expose
    private int perIncreaseWorstCase;

    public int getArpu() {
        return arpu;
    }

    public int getCapex() {
        return capex;
    }

    public int getCustomerBase() {
        return customerBase;
    }

    public int getCustomerRangeEnd() {
        return customerRangeEnd;
    }

    public int getCustomerRangeStart() {
        return customerRangeStart;
    }

    public float getFiber() {
        return fiber;
    }

    public int getIdealCustomers() {
        return idealCustomers;
    }

    public float getIdealValue() {
        return idealValue;
    }

    public float getLb() {
        return lb;
    }

    public String getName() {
        return name;
    }

    public int getPerIncreaseWorstCase() {
        return perIncreaseWorstCase;
    }

    public float getRandDivisor() {
        return randDivisor;
    }

    public float getUb() {
        return ub;
    }

    /**
     * Setters store values as given, with no range or sign checks.
     */
    public void setArpu(int arpu) {
        this.arpu = arpu;
    }

    public void setCapex(int capex) {
        this.capex = capex;
    }

    public void setCustomerBase(int customerBase) {
        this.customerBase = customerBase;
    }

    public void setCustomerRangeEnd(int customerRangeEnd) {
        this.customerRangeEnd = customerRangeEnd;
    }

    public void setCustomerRangeStart(int customerRangeStart) {
        this.customerRangeStart = customerRangeStart;
    }

    public void setFiber(float fiber) {
        this.fiber = fiber;
    }

    public void setIdealCustomers(int idealCustomers) {
        this.idealCustomers = idealCustomers;
    }

    public void setIdealValue(float idealValue) {
        this.idealValue = idealValue;
    }

    public void setLb(float lb) {
        this.lb = lb;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPerIncreaseWorstCase(int perIncreaseWorstCase) {
        this.perIncreaseWorstCase = perIncreaseWorstCase;
    }

    public void setRandDivisor(float randDivisor) {
        this.randDivisor = randDivisor;
    }

    public void setUb(float ub) {
        this.ub = ub;
    }
}
