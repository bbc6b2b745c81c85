// Stand-in backend area (see LocalBackend) for the customers' non-life insurance contracts (home, car): they are
// contracts of the insurance family (productFamilyPFM 5) that the accounts area lists in the augmented synthesis
// views when the app asks for that family. It seeds them per customer and turns on the contract detail screen.
package backend;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

public final class InsurancesArea {

    /** The insurance product family and the sub-families of the contracts seeded (home, car). */
    public static final String INSURANCE = "5";
    public static final String HOME = "18";
    public static final String CAR = "20";

    private final AccountsArea accounts;

    InsurancesArea(LocalBackend backend) {
        accounts = backend.area(AccountsArea.class);
        backend.area(ParametersArea.class).setParameter("InsurancesBlue", "DisplayDetail", "ON");
        backend.customers().forEach(this::seed);
    }

    /** The customer's insurance contracts. */
    public List<AccountsArea.Contract> contracts(String customerId) {
        List<AccountsArea.Contract> insurances = new ArrayList<>();
        for (AccountsArea.Contract contract : accounts.contracts(customerId)) {
            if (INSURANCE.equals(contract.family)) {
                insurances.add(contract);
            }
        }
        return insurances;
    }

    public AccountsArea.Contract add(Customer customer, String id, String label, String productLabel, String subFamily,
                                     LocalDate subscribed) {
        AccountsArea.Contract contract = new AccountsArea.Contract(customer.id, customer.bankCode, id,
            accounts.newPfmId(), label, productLabel, INSURANCE, subFamily, "EUR", 0, null, null, null,
            (customer.lastName + " " + customer.firstName).toUpperCase(), null);
        contract.subscriptionDate = subscribed.toString();
        return accounts.addContract(contract);
    }

    private void seed(Customer customer) {
        String number = customer.id.substring(Math.max(0, customer.id.length() - 6));
        add(customer, "MRH" + number, "Assurance habitation", "Multirisque habitation", HOME,
            LocalDate.now().minusYears(4).withDayOfMonth(1));
        add(customer, "AUT" + number, "Assurance auto", "Assurance automobile", CAR,
            LocalDate.now().minusYears(2).withDayOfMonth(15));
    }
}
