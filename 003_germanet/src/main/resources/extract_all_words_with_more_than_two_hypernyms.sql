SELECT r.from_synset_id AS synset_id,
 (SELECT array_agg(l.orth_form ORDER BY l.id) FROM lex_unit_table l WHERE l.synset_id = r.from_synset_id) AS orth_forms,
 array_agg(r.to_synset_id ORDER BY r.to_synset_id) AS hypernym_ids
FROM con_rel_table r
WHERE r.rel_type_id = 0
GROUP BY r.from_synset_id
HAVING count(*) > 2
ORDER BY r.from_synset_id;
