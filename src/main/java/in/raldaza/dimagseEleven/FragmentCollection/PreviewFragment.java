/*
 * Lists matches of the user's chosen sport from the Firestore match collection and opens
 * ShowPreviewActivity for the card the user taps. onCreateView prepares the one-column list and
 * starts fetchAllMatch. Its completion callback filters the documents by the sport saved in
 * SharedPref into match_models, then calls showData to bind them. A tap passes the chosen
 * Match_model and its id to the activity as Intent extras.
 */
package in.raldaza.dimagseEleven.FragmentCollection;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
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
import in.raldaza.dimagseEleven.ShowPreviewActivity;
import in.raldaza.dimagseEleven.Utility.CommonString;
import in.raldaza.dimagseEleven.Utility.Match_model;
import in.raldaza.dimagseEleven.Utility.SharedPref;

import java.util.ArrayList;
import java.util.List;

import net.idik.lib.slimadapter.SlimAdapter;
import net.idik.lib.slimadapter.SlimInjector;
import net.idik.lib.slimadapter.viewinjector.IViewInjector;

public class PreviewFragment extends Fragment {
    FirebaseFirestore db;
    AlertDialog progressDialog;
    RecyclerView recyclerView;
    ArrayList<Match_model> arrayList = new ArrayList<>();
    ArrayList<DocumentSnapshot> matchList = new ArrayList<>();
    /**
     * Rows for the current sport, rebuilt on each completed read while the fragment is attached.
     */
    ArrayList<Match_model> match_models = new ArrayList<>();

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        View view = inflater.inflate(R.layout.fragment_preview, null);
        progressDialog = new SpotsDialog(getActivity(), R.style.Custom);
        recyclerView = view.findViewById(R.id.recycler);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 1));
        fetchAllMatch();
        return view;
    }

    private void fetchAllMatch() {
        db = FirebaseFirestore.getInstance();
        Task<QuerySnapshot> task = db.collection("match").get();
        task.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (!isAdded()) return; // left before the read ended; its context is gone
                // Cleared before the success check, so a failed read empties the list and leads to
                // the no-match toast instead of showing earlier rows.
                match_models.clear();
                Log.d("match updates","working...");
                if (task.isSuccessful()) {
                    Log.d("match updates","success");
                    List<DocumentSnapshot> documentSnapshots = task.getResult().getDocuments();
                    // Looked up once per result, and compared against every document below.
                    String SELECTED_GAME = new SharedPref(getActivity()).getData(CommonString.SELECTED_SPORT);
                    for (DocumentSnapshot documentSnapshot : documentSnapshots) {
                        String match_type = documentSnapshot.getString("match_type");
                        // Only documents whose match_type equals the saved sport, ignoring case,
                        // become rows; for example, FOOTBALL matches a saved football.
                        if (match_type.equalsIgnoreCase(SELECTED_GAME)) {
                            String matchname = documentSnapshot.getString("matchname");
                            String date = documentSnapshot.getString("date");
                            String id = documentSnapshot.getString("id");
                            String team1_image = documentSnapshot.getString("team1_image");
                            String team2_image = documentSnapshot.getString("team2_image");
                            String team1_name = documentSnapshot.getString("team1_name");
                            String team2_name = documentSnapshot.getString("team2_name");
                            String time = documentSnapshot.getString("time");
                            // The details, create-date and time-set slots are empty strings
                            // because these documents do not carry those fields.
                            Match_model model = new Match_model(id, matchname, team1_name, team2_name, team1_image, team2_image, date, time, "", match_type, "", "");
                            match_models.add(model);
                        }
                    }
                }
                // Reached on failure as well, so the screen is redrawn from this read whether it
                // succeeded or not.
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
                                showPreview(data);
                            }
                        });

            }
        }).updateData(match_models).attachTo(recyclerView);
    }

    /**
     * Sends the tapped match to ShowPreviewActivity, with the whole Match_model under model and
     * its id under id. For putExtra to accept the model, Match_model has to be Serializable or
     * Parcelable.
     */
    private void showPreview(Match_model match_model) {
        View view = LayoutInflater.from(getContext()).inflate(R.layout.bottomsheetdialog, null);
        Intent intent = new Intent(getContext(), ShowPreviewActivity.class);
        intent.putExtra("model", match_model);
        intent.putExtra("id", match_model.getId());
        // Started from the fragment's context, which is the host activity while the fragment is
        // attached.
        getContext().startActivity(intent);


    }
}
