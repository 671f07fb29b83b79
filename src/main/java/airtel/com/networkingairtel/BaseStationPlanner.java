/*
 * Models the costs and returns of a plan that adds 2G, 3G and 4G units and fiber. It works out
 * capex from the chosen counts and fiber needs from customer counts divided by per-generation
 * constants. A pool of fiber is split across generations by worst-case need, revenue is capped by
 * that split and by unit capacity, and revenue is set against capex as ratios. Every getter
 * recomputes its value from the constructor's inputs by calling other getters, then stores it in a
 * field that the next call overwrites. No getter reads a field set by another, so they can be
 * called in any order, and only getCapexBudget reads the Context.
 */
package airtel.com.networkingairtel;

import airtel.com.networkingairtel.utils.AppConstants;
import airtel.com.networkingairtel.utils.Utils;

import android.content.Context;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class BaseStationPlanner {


    Context context;
    /**
     * Base and worst-case customer counts per generation, plus the 1-based position of the chosen
     * budget in the capex list resource.
     */
    int capexIndex, twoGBase, threeGBase, fourGBase, twoGWorst, threeGWorst, fourGWorst;
    /**
     * Units chosen for each generation and for fiber; they feed actual capex, the revenue caps and
     * the fiber pool.
     */
    int twoGUnits, threeGUnits, fourGUnits, fiberUnits;
    /**
     * The fields from here down only cache the last result of their getter; no method reads one
     * before its own getter has set it in the same call.
     */
    int actualCapexSpent = 0;
    float fiberAllocatedTo2G = 0.0f;
    float fiberAllocatedTo3G = 0.0f;
    float fiberAllocatedTo4G;
    int revenueFrom2G = 0;
    int revenueFrom3G = 0;
    int revenueFrom4G = 0;
    int totalActualRevenue = 0;
    double scaledRatio;
    float roiInCaseOfMaxSpent;
    int worstCaseRevenueGenerated;
    int twoGTowerDelta;
    int twoGTowers;
    int worstFiberFor2G;
    int worstCapexRequiredFor2G;
    int threeGTowerDelta;
    int threeGTowers;
    int worstCapexRequiredFor3G;
    int worstFiberFor3G;
    int fourGTowerDelta;
    int fourGTowers;
    int worstCapexRequiredFor4G;
    int additionalCapexForFiber2G;
    int additionalFiberFor3G;
    int additionalCapexForFiber3G;
    int worstFiberFor4G;
    int additionalFiberFor4G;
    int additionalCapexForFiber4G;
    int additionalFiberFor2G;
    int totalFiberRequired;
    int totalAdditionalFiberRequired;
    int worstCaseTotalCapexRequired;
    double actualRoi;
    int twoGDelta;
    float roiInWorstCaseSpent;
    int threeGDelta;
    int fourGDelta;
    int baseFiber;


    /**
     * Stores the inputs only; towerCount2g, towerCount3g, towerCount4g and fiber become twoGUnits,
     * threeGUnits, fourGUnits and fiberUnits.
     */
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

    public float getRoiInCaseOfMaxSpent() {
        // Divides worst-case revenue by the full budget taken from the capex list, not by what the
        // chosen units cost.
        roiInCaseOfMaxSpent = (float) Utils.divideAsDouble(getWorstCaseRevenueGenerated(), getCapexBudget());
        return roiInCaseOfMaxSpent;
    }

    public int getCapexBudget() {
        // capexIndex counts from 1, so 1 reads the first entry; 0 or a value past the array length
        // throws ArrayIndexOutOfBoundsException, and an entry that is not a plain integer throws
        // NumberFormatException.
        return Integer.parseInt(context.getResources().getStringArray(R.array.capex_list)[capexIndex-1]);
    }

    public int getActualCapexSpent() {
        // Each chosen count times its per-unit capex constant, summed as ints; with 2 units at 10
        // and 5 fiber units at 3, and the other counts zero, the result is 35.
        actualCapexSpent = (twoGUnits* AppConstants.capex2G) + (threeGUnits*AppConstants.capex3G) + (fourGUnits*AppConstants.capex4G) + (fiberUnits*AppConstants.fiberCapex);
        return actualCapexSpent;

    }

    public int getBaseFiber() {
        // The fiber the base counts need; each generation is divided, scaled and rounded on its own
        // before the three are added.
        baseFiber = (int) Math.round(Utils.divideRounded(twoGBase, AppConstants.idealCustomers2G) *AppConstants.fiber2G)
                + (int) Math.round(Utils.divideRounded(threeGBase, AppConstants.idealCustomers3G) *AppConstants.fiber3G)
                + (int) Math.round(Utils.divideRounded(fourGBase, AppConstants.idealCustomers4G) *AppConstants.fiber4G);
        return baseFiber;
    }

    public float getFiberAllocatedTo2G() {
        // The weight is this generation's share of getTotalFiberRequired, so the three generation
        // allocations split the pool (base fiber plus fiber units) and add up to it, save for float
        // rounding; weights 2, 3 and 5 with a pool of 100 give 20, 30 and 50.
        fiberAllocatedTo2G = (float) (Utils.divideAsDouble(getWorstFiberFor2G(), getTotalFiberRequired()) * (getBaseFiber() + fiberUnits));
        return fiberAllocatedTo2G;
    }

    public float getFiberAllocatedTo3G() {
        // getWorstFiberFor3G is the 3G term of getTotalFiberRequired, so this is the 3G share of the
        // same pool.
        fiberAllocatedTo3G = (float) ((Utils.divideAsDouble(getWorstFiberFor3G(), getTotalFiberRequired())) * (getBaseFiber() + fiberUnits));
        return fiberAllocatedTo3G;
    }

    public float getFiberAllocatedTo4G() {
        // Same share as getFiberAllocatedTo2G, for 4G.
        fiberAllocatedTo4G = (float) (Utils.divideAsDouble(getWorstFiberFor4G(), getTotalFiberRequired()) * (getBaseFiber() + fiberUnits));
        return fiberAllocatedTo4G;
    }

    // The smaller of the two amounts; both are scaled down by the ratio when it is below 1
    public int getRevenueFrom2G() {
        // Ratio of the fiber this generation received to the fiber its worst case needs, done in
        // float because the allocation is a float; an allocation of 30 against a need of 60 gives
        // 0.5.
        double tempFiber = (getFiberAllocatedTo2G() / getWorstFiberFor2G());
        double tempFiber1, tempFiber2;
        // At 1 or above both amounts stay unscaled, so surplus fiber never lifts revenue beyond
        // full demand or unit capacity.
        if (tempFiber >= 1.0) {
            // Revenue of all added customers against what the chosen units can carry; a delta
            // worth 1000 and units worth 800 yield 800, and at a ratio of 0.5 they become 500 and
            // 400, yielding 400.
            tempFiber1 = getTwoGDelta() * AppConstants.arpu2G;
            tempFiber2 = twoGUnits * AppConstants.arpu2G * AppConstants.idealCustomers2G;
        }else {
            tempFiber1 = getTwoGDelta() *AppConstants.arpu2G*tempFiber;
            tempFiber2 = (twoGUnits * AppConstants.arpu2G * AppConstants.idealCustomers2G)*tempFiber;
        }
        if (tempFiber1 <= tempFiber2) {
            // The cast drops any fraction, truncating toward zero.
            revenueFrom2G = (int) tempFiber1;
        }else {
            revenueFrom2G = (int) tempFiber2;
        }
        return revenueFrom2G;

    }

    public int getRevenueFrom3G() {
        // Same clamp as getRevenueFrom2G, using the 3G delta, weight and divisor.
        double tempFiber = (getFiberAllocatedTo3G() / getWorstFiberFor3G());
        double tempFiber1, tempFiber2;
        if (tempFiber >= 1.0) {
           tempFiber1 = getThreeGDelta() *AppConstants.arpu3G;
           tempFiber2 = threeGUnits * AppConstants.arpu3G * AppConstants.idealCustomers3G;
        }else {
            tempFiber1 = getThreeGDelta() * AppConstants.arpu3G * tempFiber;
            tempFiber2 = tempFiber * (threeGUnits * AppConstants.arpu3G * AppConstants.idealCustomers3G);
        }
        if (tempFiber1 <= tempFiber2) {
            revenueFrom3G = (int) tempFiber1;
        }else {
            revenueFrom3G = (int) tempFiber2;
        }
        return revenueFrom3G;
    }

    public int getRevenueFrom4G() {
        // Same clamp as getRevenueFrom2G, using the 4G delta, weight and divisor.
        double tempFiber = (getFiberAllocatedTo4G() / getWorstFiberFor4G());
        double tempFiber1, tempFiber2;
        if (tempFiber >= 1.0) {
            tempFiber1 = getFourGDelta() * AppConstants.arpu4G;
            tempFiber2 = fourGUnits * AppConstants.arpu4G * AppConstants.idealCustomers4G;
        }else {
            tempFiber1 = getFourGDelta() * AppConstants.arpu4G * tempFiber;
            tempFiber2 = tempFiber * (fourGUnits * AppConstants.arpu4G * AppConstants.idealCustomers4G);
        }
        if (tempFiber1 <= tempFiber2) {
            revenueFrom4G = (int) tempFiber1;
        }else {
            revenueFrom4G = (int) tempFiber2;
        }
        return revenueFrom4G;
    }

    public int getTotalActualRevenue() {
        // Sums the three capped revenues; each term recomputes its own fiber allocation.
        totalActualRevenue = getRevenueFrom2G() + getRevenueFrom3G() + getRevenueFrom4G();
        return totalActualRevenue;
    }

    public double getActualRoi() {
        // Revenue over the capex of the chosen units, unlike the two worst-case ratios, which
        // divide by the budget or by the worst-case capex.
        actualRoi = Utils.divideAsDouble(getTotalActualRevenue(), getActualCapexSpent());
        return actualRoi;
    }

    // Ratios below 0.1 are reported as negative values
    public double getFinalScore() {
        // getActualRoi rebuilds the whole chain each time it is called; 0.05 gives -500.0 and
        // 0.123456 gives 1234.56.
        if ((getActualRoi() * 10) < 1) {
            scaledRatio = -10000*(getActualRoi());
        }else {
            scaledRatio = 10000*(getActualRoi());
        }
        // The pattern keeps at most two decimals and has no grouping; the text is formatted with a
        // point as the decimal sign, as parseDouble reads it, whatever the device's locale.
        DecimalFormat formatter = new DecimalFormat("##.##", DecimalFormatSymbols.getInstance(Locale.US));
        // Formatting to text and parsing back is what rounds the value to two decimals, using
        // DecimalFormat's default half-even mode.
        double roundedNumber = Double.parseDouble(formatter.format(scaledRatio));
        return roundedNumber;
    }

    public int getTwoGDelta() {
        // Customers added between base and worst case; negative when the worst count is below the
        // base.
        twoGDelta = twoGWorst - twoGBase;
        return twoGDelta;
    }

    public int getTwoGTowers() {
        // Units needed for the worst-case customer count, using the 2G ideal-customers divisor.
        twoGTowers = Utils.divideRounded(twoGWorst, AppConstants.idealCustomers2G);
        return twoGTowers;
    }

    public int getTwoGTowerDelta() {
        // Each count is divided on its own before the subtraction, so this is a difference of two
        // quotients, not a quotient of the customer delta.
        twoGTowerDelta = Utils.divideRounded(twoGWorst, AppConstants.idealCustomers2G) - Utils.divideRounded(twoGBase, AppConstants.idealCustomers2G);
        return twoGTowerDelta;
    }

    public int getWorstCapexRequiredFor2G() {
        // Capex for the added 2G units only; the added fiber is priced in
        // getAdditionalCapexForFiber2G.
        worstCapexRequiredFor2G = getTwoGTowerDelta() * AppConstants.capex2G;
        return worstCapexRequiredFor2G;
    }

    public int getWorstFiberFor2G() {
        // This uses the worst-case count twoGWorst rather than twoGBase, so the fiber allocation
        // weights follow worst-case demand.
        worstFiberFor2G = (int) Math.round(Utils.divideRounded(twoGWorst, AppConstants.idealCustomers2G)* AppConstants.fiber2G);
        return worstFiberFor2G;
    }

    public int getAdditionalFiberFor2G() {
        // Worst-case 2G fiber minus the 2G term of getBaseFiber, built the same way, so equal base
        // and worst counts give 0.
        additionalFiberFor2G = getWorstFiberFor2G() - (int) Math.round(Utils.divideRounded(twoGBase, AppConstants.idealCustomers2G)*AppConstants.fiber2G);
        return additionalFiberFor2G;
    }

    public int getAdditionalCapexForFiber2G() {
        // Added fiber priced at the same per-unit fiber capex that getActualCapexSpent uses.
        additionalCapexForFiber2G = getAdditionalFiberFor2G() * AppConstants.fiberCapex;
        return additionalCapexForFiber2G;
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

    public int getWorstCapexRequiredFor3G() {
        worstCapexRequiredFor3G = getThreeGTowerDelta() * AppConstants.capex3G;
        return worstCapexRequiredFor3G;
    }

    public int getWorstFiberFor3G() {
        // The 3G weight in the fiber split, from the worst-case 3G count.
        worstFiberFor3G = (int) Math.round(Utils.divideRounded(threeGWorst, AppConstants.idealCustomers3G)* AppConstants.fiber3G);
        return worstFiberFor3G;
    }

    public int getAdditionalFiberFor3G() {
        // Worst-case 3G fiber minus the 3G term of getBaseFiber.
        additionalFiberFor3G = getWorstFiberFor3G() - (int) Math.round(Utils.divideRounded(threeGBase, AppConstants.idealCustomers3G)*AppConstants.fiber3G);
        return additionalFiberFor3G;
    }

    public int getAdditionalCapexForFiber3G() {
        additionalCapexForFiber3G = getAdditionalFiberFor3G() * AppConstants.fiberCapex;
        return additionalCapexForFiber3G;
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

    public int getWorstCapexRequiredFor4G() {
        worstCapexRequiredFor4G = getFourGTowerDelta() * AppConstants.capex4G;
        return worstCapexRequiredFor4G;
    }

    public int getWorstFiberFor4G() {
        // The 4G weight in the fiber split, from the worst-case 4G count.
        worstFiberFor4G = (int) Math.round(Utils.divideRounded(fourGWorst, AppConstants.idealCustomers4G)* AppConstants.fiber4G);
        return worstFiberFor4G;
    }

    public int getAdditionalFiberFor4G() {
        additionalFiberFor4G = getWorstFiberFor4G() - (int) Math.round(Utils.divideRounded(fourGBase, AppConstants.idealCustomers4G)*AppConstants.fiber4G);
        return additionalFiberFor4G;
    }

    public int getAdditionalCapexForFiber4G() {
        additionalCapexForFiber4G = getAdditionalFiberFor4G() * AppConstants.fiberCapex;
        return additionalCapexForFiber4G;
    }

    /**
     * This is the denominator of the three generation fiber shares, and it is zero when all three
     * weights are zero.
     */
    public int getTotalFiberRequired() {
        totalFiberRequired = getWorstFiberFor2G() + getWorstFiberFor3G() + getWorstFiberFor4G();
        return totalFiberRequired;
    }

    public int getTotalAdditionalFiberRequired() {
        // Term by term this equals getTotalFiberRequired minus getBaseFiber.
        totalAdditionalFiberRequired = getAdditionalFiberFor2G() + getAdditionalFiberFor3G() + getAdditionalFiberFor4G();
        return totalAdditionalFiberRequired;
    }

    public int getWorstCaseTotalCapexRequired() {
        // Six terms: added-unit capex and added-fiber capex for each of the three generations.
        worstCaseTotalCapexRequired = getAdditionalCapexForFiber4G() + getAdditionalCapexForFiber3G() + getAdditionalCapexForFiber2G() + getWorstCapexRequiredFor2G() + getWorstCapexRequiredFor3G() + getWorstCapexRequiredFor4G();
        return worstCaseTotalCapexRequired;
    }

    public int getWorstCaseRevenueGenerated() {
        // Revenue of every added customer with no fiber or unit cap, unlike getTotalActualRevenue.
        worstCaseRevenueGenerated = (getTwoGDelta()*AppConstants.arpu2G) + (getThreeGDelta()*AppConstants.arpu3G) + (getFourGDelta() * AppConstants.arpu4G);
        return worstCaseRevenueGenerated;
    }

    public float getRoiInWorstCaseSpent() {
        // Worst-case revenue against the capex the worst case needs for added units and fiber.
        roiInWorstCaseSpent = (float) Utils.divideAsDouble(getWorstCaseRevenueGenerated(), getWorstCaseTotalCapexRequired());
        return roiInWorstCaseSpent;
    }







}
