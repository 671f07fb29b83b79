package airtel.com.networkingairtel.model.configCall;

import com.a.a.a.a_2;
import com.a.a.a.c_2;

/**
 * One configuration entry. Every numeric field is a primitive, so an unassigned value reads as 0
 * or 0.0f rather than null; only name can be null.
 */
public class Result {

    @c_2(a = "name")
    @a_2
    private String name;
    /**
     * Nothing here checks that customerRangeStart is at most customerRangeEnd. The values are
     * stored exactly as given, so a reversed or empty range passes through unchanged.
     */
    @c_2(a = "customerRangeStart")
    @a_2
    private int customerRangeStart;
    @c_2(a = "customerRangeEnd")
    @a_2
    private int customerRangeEnd;
    @c_2(a = "fiber")
    @a_2
    private float fiber;
    @c_2(a = "arpu")
    @a_2
    private int arpu;
    @c_2(a = "capex")
    @a_2
    private int capex;
    /**
     * Likewise, lb is not required to be at most ub; both are floats and are kept as given.
     */
    @c_2(a = "lb")
    @a_2
    private float lb;
    @c_2(a = "ub")
    @a_2
    private float ub;
    @c_2(a = "customerBase")
    @a_2
    private int customerBase;
    /**
     * Stored as a float with no check, so 0.0f is accepted like any other value.
     */
    @c_2(a = "randDivisor")
    @a_2
    private float randDivisor;
    @c_2(a = "idealCustomers")
    @a_2
    private int idealCustomers;
    @c_2(a = "idealValue")
    @a_2
    private float idealValue;
    @c_2(a = "perIncreaseWorstCase")
    @a_2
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
