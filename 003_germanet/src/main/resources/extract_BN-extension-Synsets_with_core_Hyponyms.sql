SELECT r.to_synset_id AS bn_extension_synset_id, r.from_synset_id AS core_hyponym_synset_id
FROM con_rel_table r
WHERE r.rel_type_id = 0
 AND EXISTS (SELECT 1 FROM lex_unit_table l WHERE l.synset_id = r.to_synset_id)
 AND NOT EXISTS (SELECT 1 FROM lex_unit_table l WHERE l.synset_id = r.to_synset_id AND l.source <> 'BN_extension')
 AND EXISTS (SELECT 1 FROM lex_unit_table l WHERE l.synset_id = r.from_synset_id AND l.source <> 'BN_extension')
ORDER BY r.to_synset_id, r.from_synset_id;
