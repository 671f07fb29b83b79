/*
 * Holds a snapshot of int values for fiber and for 2G, 3G and 4G towers and customers, grouped
 * into base, worst case, next, user selected and max values, plus a counter and three time values.
 * Every field has a plain getter and setter that store or return the value unchanged, with no
 * checks between fields. Any consistency, such as a user selection staying within a max, is
 * therefore up to the callers. Apart from three fields with set defaults, a new object starts with
 * every value at zero.
 */
package airtel.com.networkingairtel.model;

/**
 * No constructor is declared, so instances come from the implicit no-argument constructor, and the
 * field initializers below are the only defaults.
 */
public class SaveStateModel {

    /**
     * Base counts for fiber and each tower generation; like every field without an initializer,
     * they start at 0.
     */
    private int baseFiber;
    private int baseTowers2G;
    private int baseTowers3G;
    private int baseTowers4G;
    /**
     * Counter starts at 1 rather than 0, so a fresh object reports 1 from getCounter until
     * setCounter is called.
     */
    private int counter = 1;
    /**
     * Customer counts per generation, each paired with a worst case variant; nothing ties a value
     * to its worst case, so either one may be larger.
     */
    private int customers2G;
    private int customers2GWorstCase;
    private int customers3G;
    private int customers3GWorstCase;
    private int customers4G;
    private int customers4GWorstCase;
    /**
     * Max values for each tower generation and for fiber; no setter compares the other fields
     * against them.
     */
    private int max2GTower;
    private int max3GTower;
    private int max4GTower;
    private int maxFiber;
    /**
     * Fields with the next prefix mirror the base and worst case groups one for one, except that
     * the plain customers2G, customers3G and customers4G values have no next counterpart.
     */
    private int nextBaseFiber;
    private int nextBaseTower2G;
    private int nextBaseTower3G;
    private int nextBaseTower4G;
    private int nextCustomers2GWorstCase;
    private int nextCustomers3GWorstCase;
    private int nextCustomers4GWorstCase;
    private int nextWorstCase2GTowers;
    private int nextWorstCase3GTowers;
    private int nextWorstCase4GTowers;
    private int nextWorstFiber;
    /**
     * User selected counts for each generation and for fiber, stored as given; a setter accepts
     * values above the matching max or below zero.
     */
    private int userSelected2GTowers;
    private int userSelected3GTowers;
    private int userSelected4GTowers;
    private int userSelectedFiber;
    /**
     * Worst case tower and fiber counts, the counterparts of the nextWorstCase and nextWorstFiber
     * fields above.
     */
    private int worstCase2GTowers;
    private int worstCase3GTowers;
    private int worstCase4GTowers;
    private int worstFiber;
    /**
     * mTimeLift has no initializer and starts at 0, unlike the two time fields that follow.
     */
    private int mTimeLift;

    /**
     * Defaults are 150 for the initial start time and 15 for the decrease per round; both can be
     * replaced through their setters, and nothing in this class applies the decrease.
     */
    private int mInitialStartTime = 150;
    private int mTimeDecreasePerRound = 15;

    /**
     * Each getter returns its field directly with no computation, so reading never changes state.
     */
    public int getBaseFiber() {
        return baseFiber;
    }

    public int getBaseTowers2G() {
        return baseTowers2G;
    }

    public int getBaseTowers3G() {
        return baseTowers3G;
    }

    public int getBaseTowers4G() {
        return baseTowers4G;
    }

    public int getCounter() {
        return counter;
    }

    public int getCustomers2G() {
        return customers2G;
    }

    public int getCustomers2GWorstCase() {
        return customers2GWorstCase;
    }

    public int getCustomers3G() {
        return customers3G;
    }

    public int getCustomers3GWorstCase() {
        return customers3GWorstCase;
    }

    public int getCustomers4G() {
        return customers4G;
    }

    public int getCustomers4GWorstCase() {
        return customers4GWorstCase;
    }

    public int getMax2GTower() {
        return max2GTower;
    }

    public int getMax3GTower() {
        return max3GTower;
    }

    public int getMax4GTower() {
        return max4GTower;
    }

    public int getMaxFiber() {
        return maxFiber;
    }

    public int getNextBaseFiber() {
        return nextBaseFiber;
    }

    public int getNextBaseTower2G() {
        return nextBaseTower2G;
    }

    public int getNextBaseTower3G() {
        return nextBaseTower3G;
    }

    public int getNextBaseTower4G() {
        return nextBaseTower4G;
    }

    public int getNextCustomers2GWorstCase() {
        return nextCustomers2GWorstCase;
    }

    public int getNextCustomers3GWorstCase() {
        return nextCustomers3GWorstCase;
    }

    public int getNextCustomers4GWorstCase() {
        return nextCustomers4GWorstCase;
    }

    public int getNextWorstCase2GTowers() {
        return nextWorstCase2GTowers;
    }

    public int getNextWorstCase3GTowers() {
        return nextWorstCase3GTowers;
    }

    public int getNextWorstCase4GTowers() {
        return nextWorstCase4GTowers;
    }

    public int getNextWorstFiber() {
        return nextWorstFiber;
    }

    public int getUserSelected2GTowers() {
        return userSelected2GTowers;
    }

    public int getUserSelected3GTowers() {
        return userSelected3GTowers;
    }

    public int getUserSelected4GTowers() {
        return userSelected4GTowers;
    }

    public int getUserSelectedFiber() {
        return userSelectedFiber;
    }

    public int getWorstCase2GTowers() {
        return worstCase2GTowers;
    }

    public int getWorstCase3GTowers() {
        return worstCase3GTowers;
    }

    public int getWorstCase4GTowers() {
        return worstCase4GTowers;
    }

    public int getWorstFiber() {
        return worstFiber;
    }

    /**
     * Accessors for the m-prefixed fields keep the prefix right after get and set, so callers use
     * names such as getmInitialStartTime.
     */
    public int getmInitialStartTime() {
        return mInitialStartTime;
    }

    public int getmTimeDecreasePerRound() {
        return mTimeDecreasePerRound;
    }

    /**
     * Returns 0 unless setmTimeLift has been called, since the field has no initializer.
     */
    public int getmTimeLift() {
        return mTimeLift;
    }

    /**
     * Each setter overwrites its field with the given int as is; zero, negative and repeated
     * values are all accepted.
     */
    public void setBaseFiber(int baseFiber) {
        this.baseFiber = baseFiber;
    }

    public void setBaseTowers2G(int baseTowers2G) {
        this.baseTowers2G = baseTowers2G;
    }

    public void setBaseTowers3G(int baseTowers3G) {
        this.baseTowers3G = baseTowers3G;
    }

    public void setBaseTowers4G(int baseTowers4G) {
        this.baseTowers4G = baseTowers4G;
    }

    /**
     * Counter may be set to 0 or below here, even though its default is 1.
     */
    public void setCounter(int counter) {
        this.counter = counter;
    }

    public void setCustomers2G(int customers2G) {
        this.customers2G = customers2G;
    }

    public void setCustomers2GWorstCase(int customers2GWorstCase) {
        this.customers2GWorstCase = customers2GWorstCase;
    }

    public void setCustomers3G(int customers3G) {
        this.customers3G = customers3G;
    }

    public void setCustomers3GWorstCase(int customers3GWorstCase) {
        this.customers3GWorstCase = customers3GWorstCase;
    }

    public void setCustomers4G(int customers4G) {
        this.customers4G = customers4G;
    }

    public void setCustomers4GWorstCase(int customers4GWorstCase) {
        this.customers4GWorstCase = customers4GWorstCase;
    }

    public void setMax2GTower(int max2GTower) {
        this.max2GTower = max2GTower;
    }

    public void setMax3GTower(int max3GTower) {
        this.max3GTower = max3GTower;
    }

    public void setMax4GTower(int max4GTower) {
        this.max4GTower = max4GTower;
    }

    public void setMaxFiber(int maxFiber) {
        this.maxFiber = maxFiber;
    }

    public void setNextBaseFiber(int nextBaseFiber) {
        this.nextBaseFiber = nextBaseFiber;
    }

    public void setNextBaseTower2G(int nextBaseTower2G) {
        this.nextBaseTower2G = nextBaseTower2G;
    }

    public void setNextBaseTower3G(int nextBaseTower3G) {
        this.nextBaseTower3G = nextBaseTower3G;
    }

    public void setNextBaseTower4G(int nextBaseTower4G) {
        this.nextBaseTower4G = nextBaseTower4G;
    }

    public void setNextCustomers2GWorstCase(int nextCustomers2GWorstCase) {
        this.nextCustomers2GWorstCase = nextCustomers2GWorstCase;
    }

    public void setNextCustomers3GWorstCase(int nextCustomers3GWorstCase) {
        this.nextCustomers3GWorstCase = nextCustomers3GWorstCase;
    }

    public void setNextCustomers4GWorstCase(int nextCustomers4GWorstCase) {
        this.nextCustomers4GWorstCase = nextCustomers4GWorstCase;
    }

    public void setNextWorstCase2GTowers(int nextWorstCase2GTowers) {
        this.nextWorstCase2GTowers = nextWorstCase2GTowers;
    }

    public void setNextWorstCase3GTowers(int nextWorstCase3GTowers) {
        this.nextWorstCase3GTowers = nextWorstCase3GTowers;
    }

    public void setNextWorstCase4GTowers(int nextWorstCase4GTowers) {
        this.nextWorstCase4GTowers = nextWorstCase4GTowers;
    }

    public void setNextWorstFiber(int nextWorstFiber) {
        this.nextWorstFiber = nextWorstFiber;
    }

    /**
     * User selections are stored without clamping to max2GTower, max3GTower, max4GTower or
     * maxFiber.
     */
    public void setUserSelected2GTowers(int userSelected2GTowers) {
        this.userSelected2GTowers = userSelected2GTowers;
    }

    public void setUserSelected3GTowers(int userSelected3GTowers) {
        this.userSelected3GTowers = userSelected3GTowers;
    }

    public void setUserSelected4GTowers(int userSelected4GTowers) {
        this.userSelected4GTowers = userSelected4GTowers;
    }

    public void setUserSelectedFiber(int userSelectedFiber) {
        this.userSelectedFiber = userSelectedFiber;
    }

    public void setWorstCase2GTowers(int worstCase2GTowers) {
        this.worstCase2GTowers = worstCase2GTowers;
    }

    public void setWorstCase3GTowers(int worstCase3GTowers) {
        this.worstCase3GTowers = worstCase3GTowers;
    }

    public void setWorstCase4GTowers(int worstCase4GTowers) {
        this.worstCase4GTowers = worstCase4GTowers;
    }

    public void setWorstFiber(int worstFiber) {
        this.worstFiber = worstFiber;
    }

    /**
     * Replaces the default of 150; the decrease per round keeps its own value.
     */
    public void setmInitialStartTime(int mInitialStartTime) {
        this.mInitialStartTime = mInitialStartTime;
    }

    /**
     * Replaces the default of 15, with no check that keeps it below the initial start time.
     */
    public void setmTimeDecreasePerRound(int mTimeDecreasePerRound) {
        this.mTimeDecreasePerRound = mTimeDecreasePerRound;
    }

    public void setmTimeLift(int mTimeLift) {
        this.mTimeLift = mTimeLift;
    }
}
