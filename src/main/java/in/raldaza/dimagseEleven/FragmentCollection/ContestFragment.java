/*
 * Loads every document in the Firestore "match" collection and keeps those whose match_type equals
 * the sport saved in shared preferences, ignoring case. The kept matches are shown as cards in a
 * one-column list. onCreateView starts the read in fetchAllMatch, whose callback refills
 * match_models and then calls showData to bind that list. The bottom-sheet helpers show either a
 * list of contest codes from contest_modules, each with a copy-to-clipboard action, or a
 * four-field form that warns when any field is blank.
 */
package in.raldaza.dimagseEleven.FragmentCollection;

import android.app.AlertDialog;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.QuerySnapshot;
import com.squareup.picasso.Picasso;

import dmax.dialog.SpotsDialog;

import in.raldaza.dimagseEleven.R;
import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.Utility.Contest_module;
import in.raldaza.dimagseEleven.Utility.Match_model;
import in.raldaza.dimagseEleven.Utility.SharedPref;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class ContestFragment extends Fragment {
    /**
     * Firestore handle, set in onCreateView and again in fetchAllMatch; fetchContest also reads
     * through it.
     */
    FirebaseFirestore db;
    RecyclerView recyclerView;
    /**
     * Matches for the selected sport, cleared and refilled on each successful read; showData hands
     * this same list to the adapter.
     */
    ArrayList<Match_model> match_models = new ArrayList<>();
    AlertDialog progressDialog;
    /**
     * Rows shown in the contest-code sheet built by showSheet.
     */
    ArrayList<Contest_module>contest_modules=new ArrayList<>();
    /**
     * Document key used by fetchContest to look up a contest.
     */
    String id;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        // Inflated with no parent, so the root's layout params are not resolved here; the fragment
        // machinery attaches the returned view itself.
        View view = inflater.inflate(R.layout.fragment_contest, null);
        db = FirebaseFirestore.getInstance();
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        recyclerView = view.findViewById(R.id.recycler);
        // A span count of 1 puts one card per row, like a vertical list.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));
        // The read is asynchronous, so the view is returned empty and filled later in the
        // completion callback.
        fetchAllMatch();
        return view;
    }

    /**
     * Reads the whole "match" collection, filters it by the saved sport, and always finishes by
     * calling showData, whether or not the read succeeded.
     */
    private void fetchAllMatch() {
        db = FirebaseFirestore.getInstance();
        db.collection("match")
                .get()
                .addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
                    @Override
                    public void onComplete(@NonNull Task<QuerySnapshot> task) {
                        if (!isAdded()) return; // left before the read ended; its context is gone
                        Log.d("match updates", "working...");
                        // On failure the list is neither cleared nor refilled, so showData shows
                        // whatever it already held (empty on first load).
                        if (task.isSuccessful()) {
                            Log.d("match updates", "success");
                            match_models.clear();
                            List<DocumentSnapshot> document_list = task.getResult().getDocuments();
                            // The sport preference is read once per callback and then compared
                            // against every document.
                            String selected_sport = new SharedPref(getContext()).getData(CommonString.SELECTED_SPORT);
                            for (DocumentSnapshot doc : document_list) {

                                // Each document must carry match_type as a string for this test;
                                // for example "Cricket" matches a saved "cricket".
                                if (doc.getString("match_type").equalsIgnoreCase(selected_sport)) {
                                    String name = doc.getString("matchname");
                                    String date = doc.getString("date");
                                    // This local id shadows the field of the same name; the field
                                    // is not changed here.
                                    String id = doc.getString("id");
                                    String team1_image = doc.getString("team1_image");
                                    String team2_image = doc.getString("team2_image");
                                    String team1 = doc.getString("team1_name");
                                    String team2 = doc.getString("team2_name");
                                    String time = doc.getString("time");
                                    String type = doc.getString("match_type");
                                    // The three empty strings fill constructor slots that this
                                    // query gives no value for.
                                    Match_model match_model = new Match_model(
                                            id, name, team1, team2, team1_image, team2_image, date, time, "", type, "", "");
                                    match_models.add(match_model);
                                }

                            }

                        }
                        // Runs on both the success and the failure path, so the list is always
                        // (re)bound after a read ends.
                        showData();
                    }
                });
    }

    /**
     * Each call creates a new SlimAdapter and attaches it to recyclerView, replacing the adapter
     * from any earlier call; every card is bound from one Match_model.
     */
    private void showData() {
        Log.d("match updates", "showing...");
        Log.d("size", "" + match_models.size());
        SlimAdapter.create().register(R.layout.match_card, new SlimInjector<Match_model>() {
            @Override
            public void onInject(final Match_model data, IViewInjector injector) {
                // Picasso fetches each team image by URL in the background and sets it on the
                // card's ImageView when it arrives.
                Picasso.get().load(data.getTeam_image1()).into((ImageView) injector.findViewById(R.id.img_first));
                Picasso.get().load(data.getTeam_image2()).into((ImageView) injector.findViewById(R.id.img_second));
                injector.text(R.id.team1_name, data.getTeam1())
                        .text(R.id.team2_name, data.getTeam2())
                        .text(R.id.textview_match_name, data.getName())
                        .clicked(R.id.match_card, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                Toast.makeText(getActivity(),"No Contest Available",Toast.LENGTH_SHORT).show();

                            }
                        });
            }
        }).updateData(match_models).attachTo(recyclerView);
    }

    /**
     * Requests the contest document keyed by id and opens the contest-code sheet at once, without
     * waiting for that read; the sheet's button then opens the add-contest form.
     */
    private void fetchContest() {

        db.collection("contest").document(id).get().addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if(task.isSuccessful()){
                  task.getResult().getData();
                }
            }
        });

        BottomSheetDialog dialog=new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.bottomsheet_contest_code);
        dialog.show();
        dialog.findViewById(R.id.btn_code).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                showAddSheet();
            }
        });
    }


    /**
     * Builds a sheet listing contest_modules, where each row's copy action puts its code on the
     * clipboard and the sheet's button closes the sheet.
     */
    private void showSheet(String id) {

        final BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
        dialog.setContentView(R.layout.bottomsheet_contest_code);
        dialog.show();
        Button save_code=dialog.findViewById(R.id.btn_code);
        // This local list lives inside the sheet's layout and shadows the fragment's recyclerView
        // field.
        RecyclerView recyclerView=dialog.findViewById(R.id.recyclerview);
       recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));

        SlimAdapter.create().register(R.layout.contest_item, new SlimInjector<Contest_module>() {
            @Override
            public void onInject(final Contest_module data, IViewInjector injector) {
                injector.text(R.id.txt_contest_code,data.getContest_code())
                .text(R.id.txt_contest_size,data.getContest_size())
                        .text(R.id.txt_entryfess,data.getEntryfess())
                        .text(R.id.txt_winningammount,data.getWinningammount());
                injector.clicked(R.id.txt_copy, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Puts the row's contest code on the system clipboard as plain text
                        // labelled "Code", replacing the previous clip.
                        ClipboardManager clipboard = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
                        ClipData clip = ClipData.newPlainText("Code", data.getContest_code());
                        clipboard.setPrimaryClip(clip);
                        Toast.makeText(getActivity(),"Copied Contest Code",Toast.LENGTH_SHORT).show();

                    }
                });

            }
        }).updateData(contest_modules).attachTo(recyclerView);
        save_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }

        });


    }

    /**
     * Shows the add-contest form; pressing its button reads all four fields and shows a toast if
     * any of them is empty.
     */
    private void showAddSheet() {
        final BottomSheetDialog dialog = new BottomSheetDialog(getContext());
        dialog.setContentView(R.layout.bottomsheet_contest_add);
        dialog.show();
        Button btn = dialog.findViewById(R.id.btn);
        final EditText edt_code, edt_size, edt_fees, edt_amt;
        edt_code = dialog.findViewById(R.id.edt_code);
        edt_size = dialog.findViewById(R.id.edt_size);
        edt_fees = dialog.findViewById(R.id.edt_fees);
        edt_amt = dialog.findViewById(R.id.edt_amt);
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String code = edt_code.getText().toString();
                String size = edt_size.getText().toString();
                String fees = edt_fees.getText().toString();
                String amt = edt_amt.getText().toString();

                // isEmpty is true only for a zero-length string, so a field holding just spaces,
                // such as "  ", counts as filled.
                if (TextUtils.isEmpty(code) || TextUtils.isEmpty(size) || TextUtils.isEmpty(fees) || TextUtils.isEmpty(amt)) {

                    Toast.makeText(getActivity(), "Enter all details", Toast.LENGTH_SHORT).show();

                }
            }
        });
    }

    /**
     * The spinner is dismissed only if it exists, since it is created in onCreateView, which may
     * not have run.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (progressDialog != null) {
            progressDialog.dismiss();
        }
    }
}
