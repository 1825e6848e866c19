SELECT r.rel_type_id, r.from_synset_id, r.to_synset_id, array_agg(r.id ORDER BY r.id) AS con_rel_ids
FROM con_rel_table r
GROUP BY r.rel_type_id, r.from_synset_id, r.to_synset_id
HAVING count(*) > 1
ORDER BY r.from_synset_id, r.to_synset_id, r.rel_type_id;
