/*
 * Carries an installment plan's two commitment payment counts as one immutable record.
 */
package messages;

public record InstallmentPlanMessage(int commitmentPaymentsCount, int subsequentCommitmentPaymentsCount) {
}
