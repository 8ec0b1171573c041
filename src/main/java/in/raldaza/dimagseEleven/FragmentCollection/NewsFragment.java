/*
 * Lists matches of the user's chosen sport from the Firestore match collection as cards, and a tap
 * on any card only shows a no-news toast. onCreateView sets up the one-column list and starts
 * fetchAllMatch. Its completion callback filters the documents by the sport saved in SharedPref,
 * fills match_models, and then calls showData whenever the fragment is still attached. showData
 * binds match_models to a fresh SlimAdapter, and match_models is the state shared between the
 * callback and showData.
 */
package in.raldaza.dimagseEleven.FragmentCollection;

import android.app.AlertDialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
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

public class NewsFragment extends Fragment {
    FirebaseFirestore db;
    AlertDialog progressDialog;
    RecyclerView recyclerView;
    TextView textView;
    /**
     * Rows for the current sport. They are rebuilt only when a read succeeds.
     */
    ArrayList<Match_model> match_models = new ArrayList<>();
    private int REQUEST_CODE_CHOOSE_IMAGE = 987;
    private boolean image_changed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
       View view= inflater.inflate(R.layout.fragment_preview,null);
       progressDialog = new SpotsDialog(getActivity(),R.style.Custom);
       recyclerView=view.findViewById(R.id.recycler);
       recyclerView.setLayoutManager(new GridLayoutManager(getContext(),1));
       // Runs on every view creation, so coming back to this screen reads the collection again.
       fetchAllMatch();
        return view;
    }

    private void fetchAllMatch(){
        db=FirebaseFirestore.getInstance();
        // Reads the whole collection in one request. Filtering by sport happens on the device, in
        // the loop below.
        Task<QuerySnapshot>task=db.collection("match").get();
        task.addOnCompleteListener(new OnCompleteListener<QuerySnapshot>() {
            @Override
            public void onComplete(@NonNull Task<QuerySnapshot> task) {
                if (!isAdded()) return; // left before the read ended; its context is gone
                Log.d("match updates","working...");
                if(task.isSuccessful()){
                    Log.d("match updates","success");
                    // Cleared inside the success branch, so a failed read keeps the rows from the
                    // previous load and shows them again.
                    match_models.clear();
                    List<DocumentSnapshot> documentSnapshots=task.getResult().getDocuments();
                    // Read once per result, not once per document.
                    String SELECTED_GAME=new SharedPref(getActivity()).getData(CommonString.SELECTED_SPORT);
                    for(DocumentSnapshot documentSnapshot:documentSnapshots){
                        String match_type=documentSnapshot.getString("match_type");
                        // The comparison ignores case, so a stored match_type of Cricket matches a
                        // saved cricket. Documents of any other sport are skipped.
                        if(match_type.equalsIgnoreCase(SELECTED_GAME)){
                            String matchname=documentSnapshot.getString("matchname");
                            String date =documentSnapshot.getString("date");
                            String id=documentSnapshot.getString("id");
                            String team1_image=documentSnapshot.getString("team1_image");
                            String team2_image=documentSnapshot.getString("team2_image");
                            String team1_name=documentSnapshot.getString("team1_name");
                            String team2_name=documentSnapshot.getString("team2_name");
                            String time=documentSnapshot.getString("time");
                            // These documents carry no details, create date or time-set fields, so
                            // those three constructor slots get empty strings.
                            Match_model model=new Match_model(id,matchname,team1_name,team2_name,team1_image,team2_image,date,time,"",match_type,"","");
                            match_models.add(model);
                        }
                    }
                }
                // Called after success and failure alike, so a failed first load still ends in the
                // no-match toast.
                showData();
            }
        });

    }
    /**
     * Toasts when there are no rows, then binds each row to a match_card with the two team logos,
     * the team names and the match name, and attaches the new adapter to recyclerView.
     */
    private void showData(){
        Log.d("match updates","showing...");
        Log.d("size",""+match_models.size());
        if(match_models.size()<1){
            Toast.makeText(getActivity(), "No Match Available", Toast.LENGTH_SHORT).show();
        }
        SlimAdapter.create().register(R.layout.match_card, new SlimInjector<Match_model>() {
            @Override
            public void onInject(Match_model data, IViewInjector injector) {

                Picasso.get().load(data.getTeam_image1()).into((ImageView) injector.findViewById(R.id.img_first));
                Picasso.get().load(data.getTeam_image2()).into((ImageView) injector.findViewById(R.id.img_second));
                injector.text(R.id.team1_name,data.getTeam1())
                        .text(R.id.team2_name,data.getTeam2())
                        .text(R.id.textview_match_name,data.getName()).clicked(R.id.match_card, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Every card gives the same message, whichever match it shows.
                        Toast.makeText(getActivity(), "No news available", Toast.LENGTH_SHORT).show();
                    }
                });
            }
        }).updateData(match_models).attachTo(recyclerView);
    }
}
