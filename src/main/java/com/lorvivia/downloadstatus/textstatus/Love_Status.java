/*
 * Fetches the love category of text statuses and shows them as a one-column list. Once the list
 * and the progress bar are found, onViewCreated queues a Volley POST with no body to url. The
 * response listener gathers each object's url and aurl in reverse order into the two lists and
 * sets a new Adapter_All_TextStatus built from them. A failed request only hides the bar and shows
 * a toast. The view fields must be set before queueing, since both listeners read them.
 */
package com.lorvivia.downloadstatus.textstatus;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.lorvivia.downloadstatus.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import com.android.volley.toolbox.Volley;

public class Love_Status extends Fragment {
    public RecyclerView recyclerView;

    /**
     * Latest response as arrays: item1 for the adapter's row texts, item2 for its second array.
     */
    public String[] item1;
    public String[] item2;

    /**
     * These lists are fields, so each response clears them before adding its entries; a view made
     * again (a tab coming back) fetches again and shows each entry once.
     */
    public ArrayList<String> stringArrayList1 = new ArrayList<>();
    public ArrayList<String> stringArrayList2 = new ArrayList<>();

    /**
     * URL posted to in onViewCreated; a JSON array is expected back.
     */
    public String url = "https://content.example/lovestatus.php";
    public ProgressBar progressBar;

    @Override
    public View onCreateView(
            LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState
    ) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_textstatus, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        recyclerView = view.findViewById(R.id.recyclerview2);
        progressBar = view.findViewById(R.id.progress_bar);
        // One span, VERTICAL, which gives a single vertical column.
        StaggeredGridLayoutManager staggeredGridLayoutManager = new StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL);

        recyclerView.setLayoutManager(staggeredGridLayoutManager);

        // No request body is sent; the response arrives on the main thread as a parsed JSONArray.
        JsonArrayRequest jsonArrayRequest = new JsonArrayRequest(Request.Method.POST, url, null,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {
                        stringArrayList1.clear();
                        stringArrayList2.clear();

                        // Starts at the last element and ends at index 0, so the list order is the
                        // reverse of the response: five objects give rows from index 4 down to 0.
                        for (int i = response.length() - 1; i > -1; i--) {

                            JSONObject jsonObject = null;
                            try {
                                // A missing or null key makes getString throw; the object is
                                // skipped from there, but a url it already added remains.
                                jsonObject = response.getJSONObject(i);
                                stringArrayList1.add(jsonObject.getString("url"));
                                stringArrayList2.add(jsonObject.getString("aurl"));
                                // The bar is hidden once an object reads fully; if none does,
                                // including for an empty array, it keeps showing.
                                progressBar.setVisibility(View.GONE);

                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }
                        item1 = stringArrayList1.toArray(new String[stringArrayList1.size()]);
                        item2 = stringArrayList2.toArray(new String[stringArrayList2.size()]);

                        // Each response installs a new adapter in place of any earlier one.
                        recyclerView.setAdapter(new Adapter_All_TextStatus(getContext(), item1,item2));

                    }
                }, new Response.ErrorListener() {

            // A failed request hides the progress bar and says so; no adapter is set.
            @Override
            public void onErrorResponse(VolleyError error) {
                progressBar.setVisibility(View.GONE);
                Toast.makeText(progressBar.getContext(), "Status Not Loaded", Toast.LENGTH_SHORT).show();
            }
        });

        // A separate request queue is built for every view creation; the request starts when
        // added.
        Volley.newRequestQueue(getContext()).add(jsonArrayRequest);

    }

}
