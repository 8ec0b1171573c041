/*
 * Lists matches of the user's chosen sport from the Firestore match collection. On a tap, it reads
 * that match's document from the safe collection and shows its two images in a bottom sheet.
 * onCreateView sets db and the list, then fetchAllMatch filters the match documents by the sport
 * saved in SharedPref into match_models and calls showData to bind them. Each card's click calls
 * showSheet with its row. showSheet depends on db having been set and on the row's id naming a
 * document in safe.
 */
package in.raldaza.dimagseEleven.FragmentCollection;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.BottomSheetDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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
import in.raldaza.dimagseEleven.Utility.Match_model;
import in.raldaza.dimagseEleven.Utility.SharedPref;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class SafeFrament extends Fragment {
    /**
     * Assigned in onCreateView and again in fetchAllMatch, so it is set by the time any card can
     * be tapped and showSheet uses it.
     */
    FirebaseFirestore db;
    AlertDialog progressDialog;
    RecyclerView recyclerView;
    /**
     * Rows for the current sport, shared by the fetch callback and showData.
     */
    ArrayList<Match_model> match_models = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);

        View view = inflater.inflate(R.layout.fragment_safe, null);
        db = FirebaseFirestore.getInstance();
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 1));

        // Runs on every view creation, so returning to this screen reads the collection again.
        fetchAllMatch();
        return view;
    }

    private void fetchAllMatch() {
        db = FirebaseFirestore.getInstance();
        // Fetches every match document in one request; only the loop below filters by sport.
        Task<QuerySnapshot> task = db.collection("match").get();
        task.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (!isAdded()) return; // left before the read ended; its context is gone
                Log.d("match updates", "working...");
                if (task.isSuccessful()) {
                    Log.d("match updates", "success");
                    // Cleared only on success, so a failed read leaves the previous rows to be
                    // shown again.
                    match_models.clear();
                    List<DocumentSnapshot> documentSnapshots = task.getResult().getDocuments();
                    // The saved sport that each document's match_type is compared against.
                    String SELECTED_GAME = new SharedPref(getActivity()).getData(CommonString.SELECTED_SPORT);
                    for (DocumentSnapshot documentSnapshot : documentSnapshots) {
                        String match_type = documentSnapshot.getString("match_type");
                        // The comparison ignores case: a stored Kabaddi matches a saved kabaddi,
                        // and every other sport is skipped.
                        if (match_type.equalsIgnoreCase(SELECTED_GAME)) {
                            String matchname = documentSnapshot.getString("matchname");
                            String date = documentSnapshot.getString("date");
                            String id = documentSnapshot.getString("id");
                            String team1_image = documentSnapshot.getString("team1_image");
                            String team2_image = documentSnapshot.getString("team2_image");
                            String team1_name = documentSnapshot.getString("team1_name");
                            String team2_name = documentSnapshot.getString("team2_name");
                            String time = documentSnapshot.getString("time");
                            // Fields these documents lack are passed as empty strings to fill the
                            // model's twelve slots.
                            Match_model model = new Match_model(id, matchname, team1_name, team2_name, team1_image, team2_image, date, time, "", match_type, "", "");
                            match_models.add(model);
                        }
                    }
                }
                // Called on failure too, so an empty first load still shows the no-match toast.
                showData();
            }
        });

    }

    private void showData() {
        Log.d("match updates", "showing...");
        Log.d("size", "" + match_models.size());
        if (match_models.size() < 1) {
            Toast.makeText(getActivity(), "No Match Available", Toast.LENGTH_SHORT).show();
        }
        SlimAdapter.create().register(R.layout.match_card, new SlimInjector<Match_model>() {
            @Override
            public void onInject(final Match_model data, IViewInjector injector) {
                Picasso.get().load(data.getTeam_image1()).into((ImageView) injector.findViewById(R.id.img_first));
                Picasso.get().load(data.getTeam_image2()).into((ImageView) injector.findViewById(R.id.img_second));
                injector.text(R.id.team1_name, data.getTeam1())
                        .text(R.id.team2_name, data.getTeam2())
                        .text(R.id.textview_match_name, data.getName())
                        .clicked(R.id.match_card, new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                showSheet(data);
                            }
                        });
            }
        }).updateData(match_models).attachTo(recyclerView);
    }

    /**
     * Reads the document keyed by the match id from the safe collection. When the read succeeds,
     * it opens a bottom sheet with the image URLs stored under team1 and team2. A failed read
     * shows nothing.
     */
    private void showSheet(Match_model match_model) {
        // A missing document still counts as a successful read, and its fields come back null, so
        // Picasso shows only the placeholder.
        Task<DocumentSnapshot> task = db.collection("safe").document(match_model.getId()).get();
        task.addOnCompleteListener(new OnCompleteListener<DocumentSnapshot>() {
            @Override
            public void onComplete(@NonNull Task<DocumentSnapshot> task) {
                if (!isAdded()) return; // left before the read ended; its context is gone
                if (task.isSuccessful()) {
                    String image_1 = task.getResult().getString("team1");
                    String image_2 = task.getResult().getString("team2");
                    // A new sheet is built for every tap, so opening several cards stacks separate
                    // dialogs.
                    BottomSheetDialog dialog = new BottomSheetDialog(getActivity());
                    // The sheet's views exist only after setContentView, so the image lookups
                    // below must follow it.
                    dialog.setContentView(R.layout.bottomsheet_safe);
                    dialog.show();
                    ImageView imageView1 = dialog.findViewById(R.id.img1);
                    ImageView imageView2 = dialog.findViewById(R.id.img2);
                    // cricket_cover fills each image view until its URL loads, whatever the sport.
                    Picasso.get().load(image_1).placeholder(R.drawable.cricket_cover).into(imageView1);
                    Picasso.get().load(image_2).placeholder(R.drawable.cricket_cover).into(imageView2);
                    progressDialog.hide();
                }

            }
        });
    }
}
