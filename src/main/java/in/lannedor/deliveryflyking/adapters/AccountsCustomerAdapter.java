/*
 * Shows one card per customer account with code, branch, tax number and bill, paid and pending
 * totals, plus an expandable nested list of that customer's invoices run by its own
 * AccountsAdapter. Each bind builds a fresh invoice adapter and wires four controls to it: a
 * search box that filters invoices by number, date or amount, three header toggles that sort the
 * nested list, and a touch listener that lets the inner list scroll inside the outer one. sortList
 * reorders the outer customer list in place and refreshes every row.
 */
package in.lannedor.deliveryflyking.adapters;

import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import in.lannedor.deliveryflyking.activities.R;
import in.lannedor.deliveryflyking.activities.databinding.ItemAccountsCustomerBinding;
import in.lannedor.deliveryflyking.items.AccountCustomerItem;
import in.lannedor.deliveryflyking.items.AccountItem;
import in.lannedor.deliveryflyking.utils.BasicUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class AccountsCustomerAdapter extends RecyclerView.Adapter<AccountsCustomerAdapter.MyViewHolder> {
    /**
     * Held by reference, so sortList reorders the same list object the caller passed in.
     */
    ArrayList<AccountCustomerItem> list;
    Context context;
    private static final String TAG = "AccountsCustomerAdapter";
    BasicUtils basicUtils;
    /**
     * Column codes passed to AccountsAdapter.sortList by the invoice header toggles; only
     * INVOICENO, BILLAMOUNT and DATE are used in this class.
     */
    public static final int INVOICENO = 0;
    public static final int CUSTNAME = 1;
    public static final int BRANCHNAME = 2;
    public static final int BILLAMOUNT = 3;
    public static final int AMOUNTPAID = 4;
    public static final int PENDING = 5;
    public static final int DATE = 6;
    /**
     * Sort keys read by this class's own sortList. They reuse the values 0 to 5 apart from the
     * public codes above, so 2 sorts customers by bill amount here but means BRANCHNAME to the
     * invoice adapter.
     */
    int CUSTOMER_NAME = 0, BRANCH_NAME = 1, BILL_AMOUNT = 2, PAID_AMOUNT = 3,
            OUTSTANDING_AMOUNT = 4, NUMBER_OF_INVOICES = 5;

    public AccountsCustomerAdapter(ArrayList<AccountCustomerItem> list, Context context) {
        this.list = list;
        this.context = context;
        // Kept for hiding the soft keyboard when the search field fires an editor action.
        basicUtils = new BasicUtils(context);
    }

    @NonNull
    @Override
    public MyViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToParent is false because the RecyclerView adds the row view itself.
        ItemAccountsCustomerBinding binding = ItemAccountsCustomerBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
        return new MyViewHolder(binding);
    }

    @Override
    public void onBindViewHolder(@NonNull final MyViewHolder holder, int position) {
        final AccountCustomerItem item = list.get(position);

        holder.binding.tvCustomerName.setText(item.getCustomerName());
        holder.binding.tvCustomerCode.setText(item.getCustomerCode());
        holder.binding.tvBranchName.setText(item.getBranchName());
        holder.binding.tvTAN.setText(BasicUtils.getNullChecked(item.getCustomer_TAN()));
        // Totals arrive as strings and must parse as numbers, or parseDouble throws and the bind
        // fails. The pattern prints at most two fraction digits, so "1234.5" shows as ₹1,234.5 and
        // "10" as ₹10.
        holder.binding.tvBillAmount.setText("₹"+new DecimalFormat("##,##,###.##").format(Double.parseDouble(item.getTotalBillAmount())));
        holder.binding.tvAmountPaid.setText("₹"+new DecimalFormat("##,##,###.##").format(Double.parseDouble(item.getTotalPaid())));
        holder.binding.tvPaymentPending.setText("₹"+new DecimalFormat("##,##,###.##").format(Double.parseDouble(item.getTotalPending())));

        holder.binding.llViewInvoices.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The expanded flag is stored on the item so that a later bind of a reused holder
                // restores the right state.
                item.setExpanded(!item.isExpanded());
                // Visibility is flipped from the view's current state, not from the flag; the two
                // stay in step because each bind sets them together.
                holder.binding.llExpanded.setVisibility(holder.binding.llExpanded.getVisibility()==View.VISIBLE ? View.GONE: View.VISIBLE);
                if (item.isExpanded()) {
                    holder.binding.llViewInvoices.setBackground(context.getResources().getDrawable(R.drawable.bg_all_invoices_selected));
                    holder.binding.tvViewInvoices.setTextColor(Color.WHITE);
                }else {
                    holder.binding.llViewInvoices.setBackground(context.getResources().getDrawable(R.drawable.bg_all_invoices));
                    holder.binding.tvViewInvoices.setTextColor(Color.BLACK);
                }
            }
        });

        // Applied on every bind because holders are reused; without the else branch a recycled row
        // would keep the previous customer's expanded look and colours.
        if (item.isExpanded()) {
            holder.binding.llExpanded.setVisibility(View.VISIBLE);
            holder.binding.llViewInvoices.setBackground(context.getResources().getDrawable(R.drawable.bg_all_invoices_selected));
            holder.binding.tvViewInvoices.setTextColor(Color.WHITE);
        }else {
            holder.binding.llExpanded.setVisibility(View.GONE);
            holder.binding.llViewInvoices.setBackground(context.getResources().getDrawable(R.drawable.bg_all_invoices));
            holder.binding.tvViewInvoices.setTextColor(Color.BLACK);
        }

        // A new invoice adapter is built for each bind. The sort toggles below capture it, which
        // is why filterSearch has to rewire them when it swaps in a filtered adapter.
        final AccountsAdapter adapter = new AccountsAdapter(item.getList(), context, true);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        holder.binding.rvCustomerInvoices.setLayoutManager(manager);
        holder.binding.rvCustomerInvoices.setAdapter(adapter);

        // Starts at the full invoice count; filterSearch overwrites it with the number of matches.
        holder.binding.tvCount.setText(String.valueOf(item.getList().size()));

        holder.binding.etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                basicUtils.hideKeyboard();
                // Returning false lets the editor still run its default action after the keyboard
                // is hidden.
                return false;
            }
        });
        // The old watcher is detached before the field is cleared; otherwise setText("") would
        // fire it and filter the previous customer's invoices into this row.
        if (holder.searchWatcher != null)
            holder.binding.etSearch.removeTextChangedListener(holder.searchWatcher);
        holder.binding.etSearch.setText("");
        holder.binding.ivClearSearch.setVisibility(View.GONE);
        // Rotation 0 is the state in which the next tap sorts descending; resetting all three
        // keeps a recycled row from inheriting another customer's toggle state.
        holder.binding.ivInvoiceNo.setRotation(0);
        holder.binding.ivDate.setRotation(0);
        holder.binding.ivAmount.setRotation(0);
        holder.searchWatcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Runs on every edit, including a cleared field, which restores the full list; the
                // clear icon shows only when the text has non-whitespace characters.
                filterSearch(item.getList(), s.toString(), holder.binding);
                if (s.toString().trim().length() == 0)
                    holder.binding.ivClearSearch.setVisibility(View.GONE);
                else
                    holder.binding.ivClearSearch.setVisibility(View.VISIBLE);
            }
        };
        holder.binding.etSearch.addTextChangedListener(holder.searchWatcher);
        holder.binding.ivClearSearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clearing the text fires the watcher, which restores the full list and hides this
                // icon.
                holder.binding.etSearch.setText("");
            }
        });

        // Keep the parent from stealing vertical drags on the nested invoice list
        RecyclerView.OnItemTouchListener onItemTouchListener = new RecyclerView.OnItemTouchListener() {
            @Override
            public boolean onInterceptTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
                int action = e.getAction();
                switch (action) {
                    case MotionEvent.ACTION_MOVE:
                        rv.getParent().requestDisallowInterceptTouchEvent(true);
                        break;
                }
                // Returning false leaves the event to the inner list's own scrolling; only the
                // parent's interception is blocked.
                return false;
            }
            @Override
            public void onTouchEvent(@NonNull RecyclerView rv, @NonNull MotionEvent e) {
            }
            @Override
            public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
            }
        };
        // The old listener is removed first because holders are reused; otherwise one more
        // listener would pile up on every bind.
        if (holder.touchListener != null)
            holder.binding.rvCustomerInvoices.removeOnItemTouchListener(holder.touchListener);
        holder.touchListener = onItemTouchListener;
        holder.binding.rvCustomerInvoices.addOnItemTouchListener(onItemTouchListener);

        holder.binding.llInvoiceNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The arrow's rotation doubles as the sort state: at 0 a tap turns it to 180 and
                // sorts descending (false), at 180 it goes back to 0 and sorts ascending.
                if (holder.binding.ivInvoiceNo.getRotation() == 0) {
                    holder.binding.ivInvoiceNo.setRotation(180);
                    adapter.sortList(false, INVOICENO);
                }else {
                    holder.binding.ivInvoiceNo.setRotation(0);
                    adapter.sortList(true, INVOICENO);
                }
            }
        });

        holder.binding.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.binding.ivDate.getRotation() == 0) {
                    holder.binding.ivDate.setRotation(180);
                    adapter.sortList(false, DATE);
                }else {
                    holder.binding.ivDate.setRotation(0);
                    adapter.sortList(true, DATE);
                }
            }
        });

        holder.binding.llAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (holder.binding.ivAmount.getRotation() == 0){
                    holder.binding.ivAmount.setRotation(180);
                    adapter.sortList(false, BILLAMOUNT);
                }else {
                    holder.binding.ivAmount.setRotation(0);
                    adapter.sortList(true, BILLAMOUNT);
                }
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }

    /**
     * Keeps the watcher and touch listener it was last given so the next bind can detach them
     * before adding new ones.
     */
    public class MyViewHolder extends RecyclerView.ViewHolder {
        ItemAccountsCustomerBinding binding;
        TextWatcher searchWatcher;
        RecyclerView.OnItemTouchListener touchListener;
        public MyViewHolder(ItemAccountsCustomerBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
    /**
     * Matches the trimmed query case-insensitively as a substring of the invoice number, the
     * invoice date or the bill's string form; "inv" matches "INV-12", and "50" matches a bill
     * whose text is "150.0". An empty query copies every invoice.
     */
    private void filterSearch(ArrayList<AccountItem> list, String text, ItemAccountsCustomerBinding binding) {
        text = text.toLowerCase().trim();
        ArrayList<AccountItem> filterList = new ArrayList<>();
        if (text.length() > 0) {
            for (AccountItem obj: list) {
                if (obj.getInvoiceNo().toLowerCase().contains(text) || obj.getInvoiceDate().toLowerCase().contains(text)
                        || String.valueOf(obj.getTotalBill()).toLowerCase().contains(text)) {
                    filterList.add(obj);
                }
            }
        } else {
            filterList.addAll(list);
        }
        // The count now shows the number of matching invoices instead of the customer's full
        // total.
        binding.tvCount.setText(String.valueOf(filterList.size()));
        final AccountsAdapter adapter = new AccountsAdapter(filterList, context, true);
        // A new adapter is built on every keystroke, so the three toggles are rebound to act on
        // it. The arrow rotations are kept, so the next tap continues from the current arrow
        // state.
        binding.rvCustomerInvoices.setAdapter(adapter);
        binding.llInvoiceNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.ivInvoiceNo.getRotation() == 0) {
                    binding.ivInvoiceNo.setRotation(180);
                    adapter.sortList(false, INVOICENO);
                }else {
                    binding.ivInvoiceNo.setRotation(0);
                    adapter.sortList(true, INVOICENO);
                }
            }
        });
        binding.llDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.ivDate.getRotation() == 0) {
                    binding.ivDate.setRotation(180);
                    adapter.sortList(false, DATE);
                }else {
                    binding.ivDate.setRotation(0);
                    adapter.sortList(true, DATE);
                }
            }
        });

        binding.llAmount.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (binding.ivAmount.getRotation() == 0){
                    binding.ivAmount.setRotation(180);
                    adapter.sortList(false, BILLAMOUNT);
                }else {
                    binding.ivAmount.setRotation(0);
                    adapter.sortList(true, BILLAMOUNT);
                }
            }
        });
    }
    /**
     * Sorts the customer list in place by one of the instance key codes. Names are compared in
     * lower case and amounts numerically; ascending false swaps the operands to reverse the order.
     * Amounts must parse as numbers or the sort throws. An unknown code leaves the order unchanged
     * but still refreshes every row.
     */
    public void sortList(final boolean ascending, int type) {
        if (type == CUSTOMER_NAME) {
            Collections.sort(list, new Comparator<AccountCustomerItem>() {
                @Override
                public int compare(AccountCustomerItem o1, AccountCustomerItem o2) {
                    if (ascending)
                        return o1.getCustomerName().toLowerCase().compareTo(o2.getCustomerName().toLowerCase());
                    else
                        return o2.getCustomerName().toLowerCase().compareTo(o1.getCustomerName().toLowerCase());
                }
            });
        }else if (type == BRANCH_NAME) {
            Collections.sort(list, new Comparator<AccountCustomerItem>() {
                @Override
                public int compare(AccountCustomerItem o1, AccountCustomerItem o2) {
                    if (ascending)
                        return o1.getBranchName().toLowerCase().compareTo(o2.getBranchName().toLowerCase());
                    else
                        return o2.getBranchName().toLowerCase().compareTo(o1.getBranchName().toLowerCase());
                }
            });
        }else if (type == BILL_AMOUNT) {
            Collections.sort(list, new Comparator<AccountCustomerItem>() {
                @Override
                public int compare(AccountCustomerItem o1, AccountCustomerItem o2) {
                    if (ascending)
                        return Double.compare(Double.parseDouble(o1.getTotalBillAmount()), Double.parseDouble(o2.getTotalBillAmount()));
                    else
                        return Double.compare(Double.parseDouble(o2.getTotalBillAmount()), Double.parseDouble(o1.getTotalBillAmount()));
                }
            });
        }else if (type == PAID_AMOUNT) {
            Collections.sort(list, new Comparator<AccountCustomerItem>() {
                @Override
                public int compare(AccountCustomerItem o1, AccountCustomerItem o2) {
                    if (ascending)
                        return Double.compare(Double.parseDouble(o1.getTotalPaid()), Double.parseDouble(o2.getTotalPaid()));
                    else
                        return Double.compare(Double.parseDouble(o2.getTotalPaid()), Double.parseDouble(o1.getTotalPaid()));
                }
            });
        }else if (type == OUTSTANDING_AMOUNT) {
            Collections.sort(list, new Comparator<AccountCustomerItem>() {
                @Override
                public int compare(AccountCustomerItem o1, AccountCustomerItem o2) {
                    if (ascending)
                        return Double.compare(Double.parseDouble(o1.getTotalPending()), Double.parseDouble(o2.getTotalPending()));
                    else
                        return Double.compare(Double.parseDouble(o2.getTotalPending()), Double.parseDouble(o1.getTotalPending()));
                }
            });
        }else if (type == NUMBER_OF_INVOICES) {
            // Orders customers by how many invoices each holds, using the nested list's size.
            Collections.sort(list, new Comparator<AccountCustomerItem>() {
                @Override
                public int compare(AccountCustomerItem o1, AccountCustomerItem o2) {
                    if (ascending)
                        return Integer.compare(o1.getList().size(), o2.getList().size());
                    else
                        return Integer.compare(o2.getList().size(), o1.getList().size());
                }
            });
        }
        // A full refresh because any row may have moved.
        AccountsCustomerAdapter.this.notifyDataSetChanged();
        Log.i(TAG, "sortList: List = " + list.toString());
    }
}
