package airtel.com.networkingairtel;

import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.Utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Every getter recomputes its value from the constructor inputs and stores it in the matching
 * field, so a field holds only what its getter last produced and is stale until that getter runs
 * again.
 */
public class BaseStationPlanner {


    Context context;
    int capexIndex, twoGBase, threeGBase, fourGBase, twoGWorst, threeGWorst, fourGWorst;
    int twoGUnits, threeGUnits, fourGUnits, fiberUnits;
    int totalCost = 0;
    float twoGCost = 0.0f;
    float threeGCost = 0.0f;
    float fourGCost;
    int twoGFiber = 0;
    int threeGFiber = 0;
    int fourGFiberNeed = 0;
    int totalFiber = 0;
    double scaledRatio;
    float capexCost;
    int totalCapacity;
    int twoGTowerDelta;
    int twoGTowers;
    int twoGBaseTowers;
    int twoGFiberNeed;
    int threeGTowerDelta;
    int threeGTowers;
    int threeGFiberNeed;
    int threeGBaseFiber;
    int fourGTowerDelta;
    int fourGTowers;
    int fourGFiberNeedRaw;
    int twoGExtraFiber;
    int threeGExtra;
    int threeGExtraFiber;
    int fourGFiberTowers;
    int fourGFiberDelta;
    int fourGFiberCost;
    int twoGExtraTowers;
    int totalTowers;
    int worstTotalTowers;
    int worstTotalFiber;
    double costRatio;
    int twoGDelta;
    float fiberRatio;
    int threeGDelta;
    int fourGDelta;
    int towerCost;


    public BaseStationPlanner (Context context, int capexIndex, int twoGBase, int threeGBase, int fourGBase, int twoGWorst, int threeGWorst, int fourGWorst, int towerCount2g, int towerCount3g, int towerCount4g, int fiber) {
        this.context = context;
        this.capexIndex = capexIndex;
        this.twoGBase = twoGBase;
        this.threeGBase = threeGBase;
        this.fourGBase = fourGBase;
        this.twoGWorst = twoGWorst;
        this.threeGWorst = threeGWorst;
        this.fourGWorst = fourGWorst;
        this.twoGUnits = towerCount2g;
        this.threeGUnits = towerCount3g;
        this.fourGUnits = towerCount4g;
        this.fiberUnits = fiber;
    }

    public float getCapexCost() {
        capexCost = (float) Utils.divideAsDouble(getTotalCapacity(), getCapexBudget());
        return capexCost;
    }

    public int getCapexBudget() {
        // capexIndex counts from 1, so 0 or a value above the array length throws
        // ArrayIndexOutOfBoundsException, and an entry that is not a plain integer throws
        // NumberFormatException.
        return Integer.parseInt(context.getResources().getStringArray(R.array.capex_list)[capexIndex-1]);
    }

    public int getTotalCost() {
        // This is int arithmetic, so very large unit counts wrap around without an error.
        totalCost = (twoGUnits* AppConstants.capex2G) + (threeGUnits*AppConstants.capex3G) + (fourGUnits*AppConstants.capex4G) + (fiberUnits*AppConstants.fiberCapex);
        return totalCost;

    }

    public int getTowerCost() {
        // Prices the base counts; each generation is divided, scaled and rounded on its own before
        // the three are added.
        towerCost = (int) Math.round(Utils.divideRounded(twoGBase, AppConstants.idealCustomers2G) *AppConstants.fiber2G)
                + (int) Math.round(Utils.divideRounded(threeGBase, AppConstants.idealCustomers3G) *AppConstants.fiber3G)
                + (int) Math.round(Utils.divideRounded(fourGBase, AppConstants.idealCustomers4G) *AppConstants.fiber4G);
        return towerCost;
    }

    public float getTwoGCost() {
        // The weight is this generation's share of getBaseTowerTotal, so the three generation
        // costs split the pool (tower cost plus fiber units) and add up to it, save for float
        // rounding; weights 2, 3 and 5 with a pool of 100 give 20, 30 and 50.
        twoGCost = (float) (Utils.divideAsDouble(getTwoGBaseTowers(), getBaseTowerTotal()) * (getTowerCost() + fiberUnits));
        return twoGCost;
    }

    public float getThreeGCost() {
        // getThreeGBaseFiber is the 3G term of getBaseTowerTotal, so this is the 3G share of the
        // same pool.
        threeGCost = (float) ((Utils.divideAsDouble(getThreeGBaseFiber(), getBaseTowerTotal())) * (getTowerCost() + fiberUnits));
        return threeGCost;
    }

    public float getFourGCost() {
        fourGCost = (float) (Utils.divideAsDouble(getFourGBaseTowers(), getBaseTowerTotal()) * (getTowerCost() + fiberUnits));
        return fourGCost;
    }

    // The smaller of the two amounts; both are scaled down by the ratio when it is below 1
    public int getTwoGFiber() {
        // This is float division, so a zero tower count gives Infinity or NaN instead of an
        // exception; a NaN ratio fails both comparisons below and the int cast then yields 0.
        double tempFiber = (getTwoGCost() / getTwoGBaseTowers());
        double tempFiber1, tempFiber2;
        if (tempFiber >= 1.0) {
            tempFiber1 = getTwoGDelta() * AppConstants.arpu2G;
            tempFiber2 = twoGUnits * AppConstants.arpu2G * AppConstants.idealCustomers2G;
        }else {
            // Below 1 the ratio shrinks both candidates, and at 1 or above they stay unscaled, so
            // the ratio can only lower the result; a ratio of 0.5 with 40 and 100 gives 20 and 50,
            // and 20 is kept.
            tempFiber1 = getTwoGDelta() *AppConstants.arpu2G*tempFiber;
            tempFiber2 = (twoGUnits * AppConstants.arpu2G * AppConstants.idealCustomers2G)*tempFiber;
        }
        if (tempFiber1 <= tempFiber2) {
            // The cast truncates toward zero, and a worst count below the base count makes the
            // delta and so the result negative.
            twoGFiber = (int) tempFiber1;
        }else {
            twoGFiber = (int) tempFiber2;
        }
        return twoGFiber;

    }

    public int getThreeGFiber() {
        // Same clamp as getTwoGFiber, using the 3G delta, weight and divisor.
        double tempFiber = (getThreeGCost() / getThreeGBaseFiber());
        double tempFiber1, tempFiber2;
        if (tempFiber >= 1.0) {
           tempFiber1 = getThreeGDelta() *AppConstants.arpu3G;
           tempFiber2 = threeGUnits * AppConstants.arpu3G * AppConstants.idealCustomers3G;
        }else {
            tempFiber1 = getThreeGDelta() * AppConstants.arpu3G * tempFiber;
            tempFiber2 = tempFiber * (threeGUnits * AppConstants.arpu3G * AppConstants.idealCustomers3G);
        }
        if (tempFiber1 <= tempFiber2) {
            threeGFiber = (int) tempFiber1;
        }else {
            threeGFiber = (int) tempFiber2;
        }
        return threeGFiber;
    }

    public int getFourGFiber() {
        // Same clamp as getTwoGFiber, using the 4G delta, weight and divisor.
        double tempFiber = (getFourGCost() / getFourGBaseTowers());
        double tempFiber1, tempFiber2;
        if (tempFiber >= 1.0) {
            tempFiber1 = getFourGDelta() * AppConstants.arpu4G;
            tempFiber2 = fourGUnits * AppConstants.arpu4G * AppConstants.idealCustomers4G;
        }else {
            tempFiber1 = getFourGDelta() * AppConstants.arpu4G * tempFiber;
            tempFiber2 = tempFiber * (fourGUnits * AppConstants.arpu4G * AppConstants.idealCustomers4G);
        }
        if (tempFiber1 <= tempFiber2) {
            fourGFiberNeed = (int) tempFiber1;
        }else {
            fourGFiberNeed = (int) tempFiber2;
        }
        return fourGFiberNeed;
    }

    public int getTotalFiber() {
        totalFiber = getTwoGFiber() + getThreeGFiber() + getFourGFiber();
        return totalFiber;
    }

    public double getCostRatio() {
        costRatio = Utils.divideAsDouble(getTotalFiber(), getTotalCost());
        return costRatio;
    }

    // Ratios below 0.1 are reported as negative values
    public double getRoundedCostRatio() {
        // getCostRatio rebuilds the whole chain each time it is called; 0.05 gives -500.0 and
        // 0.123456 gives 1234.56.
        if ((getCostRatio() * 10) < 1) {
            scaledRatio = -10000*(getCostRatio());
        }else {
            scaledRatio = 10000*(getCostRatio());
        }
        // The pattern keeps at most two decimals and has no grouping; the text is formatted with a
        // point as the decimal sign, as parseDouble reads it, whatever the device's locale.
        DecimalFormat formatter = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        double roundedNumber = Double.parseDouble(formatter.format(scaledRatio));
        return roundedNumber;
    }

    public int getTwoGDelta() {
        twoGDelta = twoGWorst - twoGBase;
        return twoGDelta;
    }

    public int getTwoGTowers() {
        twoGTowers = Utils.divideRounded(twoGWorst, AppConstants.idealCustomers2G);
        return twoGTowers;
    }

    public int getTwoGTowerDelta() {
        // Each count is divided on its own before subtracting, so the result can differ from
        // dividing the raw difference.
        twoGTowerDelta = Utils.divideRounded(twoGWorst, AppConstants.idealCustomers2G) - Utils.divideRounded(twoGBase, AppConstants.idealCustomers2G);
        return twoGTowerDelta;
    }

    public int getTwoGFiberNeed() {
        twoGFiberNeed = getTwoGTowerDelta() * AppConstants.capex2G;
        return twoGFiberNeed;
    }

    public int getTwoGBaseTowers() {
        // Despite the method name, this uses the worst-case count twoGWorst rather than twoGBase,
        // so the cost weights follow worst-case demand.
        twoGBaseTowers = (int) Math.round(Utils.divideRounded(twoGWorst, AppConstants.idealCustomers2G)* AppConstants.fiber2G);
        return twoGBaseTowers;
    }

    public int getTwoGExtraTowers() {
        // Both sides are scaled and rounded on their own before subtracting.
        twoGExtraTowers = getTwoGBaseTowers() - (int) Math.round(Utils.divideRounded(twoGBase, AppConstants.idealCustomers2G)*AppConstants.fiber2G);
        return twoGExtraTowers;
    }

    public int getTwoGExtraFiber() {
        twoGExtraFiber = getTwoGExtraTowers() * AppConstants.fiberCapex;
        return twoGExtraFiber;
    }

    public int getThreeGDelta() {
        threeGDelta = threeGWorst - threeGBase;
        return threeGDelta;
    }

    public int getThreeGTowers() {
        threeGTowers = Utils.divideRounded(threeGWorst, AppConstants.idealCustomers3G);
        return threeGTowers;
    }

    public int getThreeGTowerDelta() {
        threeGTowerDelta = Utils.divideRounded(threeGWorst, AppConstants.idealCustomers3G) - Utils.divideRounded(threeGBase, AppConstants.idealCustomers3G);
        return threeGTowerDelta;
    }

    public int getThreeGFiberNeed() {
        threeGFiberNeed = getThreeGTowerDelta() * AppConstants.capex3G;
        return threeGFiberNeed;
    }

    public int getThreeGBaseFiber() {
        threeGBaseFiber = (int) Math.round(Utils.divideRounded(threeGWorst, AppConstants.idealCustomers3G)* AppConstants.fiber3G);
        return threeGBaseFiber;
    }

    public int getThreeGExtra() {
        threeGExtra = getThreeGBaseFiber() - (int) Math.round(Utils.divideRounded(threeGBase, AppConstants.idealCustomers3G)*AppConstants.fiber3G);
        return threeGExtra;
    }

    public int getThreeGExtraFiber() {
        threeGExtraFiber = getThreeGExtra() * AppConstants.fiberCapex;
        return threeGExtraFiber;
    }

    public int getFourGDelta() {
        fourGDelta = fourGWorst - fourGBase;
        return fourGDelta;
    }

    public int getFourGTowers() {
        fourGTowers = Utils.divideRounded(fourGWorst, AppConstants.idealCustomers4G);
        return fourGTowers;
    }

    public int getFourGTowerDelta() {
        fourGTowerDelta = Utils.divideRounded(fourGWorst, AppConstants.idealCustomers4G) -  Utils.divideRounded(fourGBase, AppConstants.idealCustomers4G);
        return fourGTowerDelta;
    }

    public int getFourGFiberNeed() {
        fourGFiberNeedRaw = getFourGTowerDelta() * AppConstants.capex4G;
        return fourGFiberNeedRaw;
    }

    public int getFourGBaseTowers() {
        fourGFiberTowers = (int) Math.round(Utils.divideRounded(fourGWorst, AppConstants.idealCustomers4G)* AppConstants.fiber4G);
        return fourGFiberTowers;
    }

    public int getFourGExtra() {
        fourGFiberDelta = getFourGBaseTowers() - (int) Math.round(Utils.divideRounded(fourGBase, AppConstants.idealCustomers4G)*AppConstants.fiber4G);
        return fourGFiberDelta;
    }

    public int getFourGExtraFiber() {
        fourGFiberCost = getFourGExtra() * AppConstants.fiberCapex;
        return fourGFiberCost;
    }

    /**
     * This is the denominator of the three generation cost shares, and it is zero when all three
     * weights are zero.
     */
    public int getBaseTowerTotal() {
        totalTowers = getTwoGBaseTowers() + getThreeGBaseFiber() + getFourGBaseTowers();
        return totalTowers;
    }

    public int getWorstTowerTotal() {
        worstTotalTowers = getTwoGExtraTowers() + getThreeGExtra() + getFourGExtra();
        return worstTotalTowers;
    }

    public int getWorstFiberTotal() {
        worstTotalFiber = getFourGExtraFiber() + getThreeGExtraFiber() + getTwoGExtraFiber() + getTwoGFiberNeed() + getThreeGFiberNeed() + getFourGFiberNeed();
        return worstTotalFiber;
    }

    public int getTotalCapacity() {
        // The customer deltas are weighted per generation; the result is negative when the
        // worst-case counts fall below the base counts.
        totalCapacity = (getTwoGDelta()*AppConstants.arpu2G) + (getThreeGDelta()*AppConstants.arpu3G) + (getFourGDelta() * AppConstants.arpu4G);
        return totalCapacity;
    }

    public float getFiberRatio() {
        fiberRatio = (float) Utils.divideAsDouble(getTotalCapacity(), getWorstFiberTotal());
        return fiberRatio;
    }







}
