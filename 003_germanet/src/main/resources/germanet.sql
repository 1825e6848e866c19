-- GermaNet database schema: tables, the array_accum aggregate and the reference rows the code
-- relies on (word categories 0 adj / 1 nomen / 2 verben, relation types with fixed ids, log
-- cells, id generator seeds, and the root synset 0 with its lex unit 0 as the empty dump writes
-- them). Load it into an empty database:  createdb germanet && psql -d germanet -f germanet.sql

CREATE AGGREGATE array_accum (anycompatible) (sfunc = array_append, stype = anycompatiblearray, initcond = '{}');

CREATE TABLE word_category_table (id integer PRIMARY KEY, word_category text NOT NULL UNIQUE);
CREATE TABLE word_class_table (id integer PRIMARY KEY, word_class text NOT NULL);
CREATE TABLE synset_table (
    id integer PRIMARY KEY,
    word_class_id integer NOT NULL REFERENCES word_class_table,
    word_category_id integer NOT NULL REFERENCES word_category_table,
    paraphrase text,
    comment text);
CREATE TABLE lex_unit_table (
    id integer PRIMARY KEY,
    synset_id integer NOT NULL REFERENCES synset_table,
    orth_form text NOT NULL,
    source text NOT NULL,
    named_entity boolean NOT NULL,
    artificial boolean NOT NULL,
    style_marking boolean NOT NULL,
    old_orth_form text,
    old_orth_var text,
    orth_var text,
    comment text);
CREATE TABLE lex_unit_id_table (text_id text PRIMARY KEY, id integer NOT NULL UNIQUE);
CREATE TABLE con_rel_type_table (id integer PRIMARY KEY, name text NOT NULL UNIQUE, direction text, inverse text);
CREATE TABLE lex_rel_type_table (id integer PRIMARY KEY, name text NOT NULL UNIQUE, direction text, inverse text);
CREATE TABLE con_rel_table (
    id integer PRIMARY KEY,
    rel_type_id integer NOT NULL REFERENCES con_rel_type_table,
    from_synset_id integer NOT NULL REFERENCES synset_table,
    to_synset_id integer NOT NULL REFERENCES synset_table);
CREATE TABLE lex_rel_table (
    id integer PRIMARY KEY,
    rel_type_id integer NOT NULL REFERENCES lex_rel_type_table,
    from_lex_unit_id integer NOT NULL REFERENCES lex_unit_table,
    to_lex_unit_id integer NOT NULL REFERENCES lex_unit_table);
CREATE TABLE frame_type_table (id integer PRIMARY KEY, frame text NOT NULL UNIQUE);
CREATE TABLE frame_table (
    id integer PRIMARY KEY,
    lex_unit_id integer NOT NULL REFERENCES lex_unit_table,
    frame_type_id integer NOT NULL REFERENCES frame_type_table);
CREATE TABLE example_table (
    id integer PRIMARY KEY,
    lex_unit_id integer NOT NULL REFERENCES lex_unit_table,
    text text NOT NULL,
    frame_type_id integer REFERENCES frame_type_table);
CREATE TABLE ewn_rel_table (id integer PRIMARY KEY, name text NOT NULL UNIQUE);
CREATE TABLE ili_table (
    id integer PRIMARY KEY,
    gn_lex_unit_id integer NOT NULL REFERENCES lex_unit_table,
    ewn_relation integer REFERENCES ewn_rel_table,
    pwn_word text,
    pwn20_id text,
    pwn30_id text,
    source text,
    pwn20_paraphrase text,
    gn_old_sense text);
CREATE TABLE ili_pwn20_synonym_table (
    id integer PRIMARY KEY,
    ili_id integer NOT NULL REFERENCES ili_table,
    pwn20_synonym text);
CREATE TABLE wkn_sense_table (
    id integer PRIMARY KEY,
    gn_lex_unit_id integer NOT NULL REFERENCES lex_unit_table,
    wiktionary_word_entry_id integer,
    wiktionary_sense_id integer,
    wiktionary_gloss text,
    wiktionary_gloss_edited boolean NOT NULL DEFAULT false);
CREATE TABLE compound_property_table (id integer PRIMARY KEY, property text NOT NULL UNIQUE);
CREATE TABLE compound_category_table (id integer PRIMARY KEY, category text NOT NULL UNIQUE);
-- The first 14 columns keep this order: the full dump copies them positionally. Compounds that
-- only point at a lex unit as a part lose that pointer when the lex unit is deleted.
CREATE TABLE compound_table (
    id integer PRIMARY KEY,
    comp_property integer REFERENCES compound_property_table,
    comp_lex_unit_id integer NOT NULL REFERENCES lex_unit_table,
    mod1_property integer REFERENCES compound_property_table,
    mod1_category integer REFERENCES compound_category_table,
    modifier1 text,
    mod1_lex_unit_id integer REFERENCES lex_unit_table ON DELETE SET NULL,
    mod2_category integer REFERENCES compound_category_table,
    modifier2 text,
    mod2_lex_unit_id integer REFERENCES lex_unit_table ON DELETE SET NULL,
    head_property integer REFERENCES compound_property_table,
    head text,
    head_lex_unit_id integer REFERENCES lex_unit_table ON DELETE SET NULL,
    mod2_property integer REFERENCES compound_property_table,
    not_splitted smallint NOT NULL DEFAULT 0,
    mod1_lex_unit_id2 integer REFERENCES lex_unit_table ON DELETE SET NULL,
    mod2_lex_unit_id2 integer REFERENCES lex_unit_table ON DELETE SET NULL,
    mod1_lex_unit_id3 integer REFERENCES lex_unit_table ON DELETE SET NULL,
    mod2_lex_unit_id3 integer REFERENCES lex_unit_table ON DELETE SET NULL);
-- Ids of every entity come from here (Hibernate's table generator, allocation size 1): a row
-- holds the next id to hand out.
CREATE TABLE id_generation_table (generated_key text PRIMARY KEY, generated_value integer NOT NULL);
CREATE TABLE log_cell_table (
    id integer PRIMARY KEY,
    table_name text NOT NULL,
    cell_name text NOT NULL,
    UNIQUE (table_name, cell_name));
-- modifier and mod_time are filled by the database, never by the application.
CREATE TABLE log_table (
    id integer PRIMARY KEY,
    modified_object_id integer NOT NULL,
    old_value text,
    new_value text,
    modified_cell integer NOT NULL REFERENCES log_cell_table,
    modifier text DEFAULT current_user,
    mod_time timestamp DEFAULT now());

INSERT INTO word_category_table VALUES (0, 'adj'), (1, 'nomen'), (2, 'verben');
INSERT INTO word_class_table VALUES (0, 'Allgemein'), (1, 'Artefakt'), (2, 'Attribut'), (3, 'Besitz'),
    (4, 'Form'), (5, 'Gefuehl'), (6, 'Geist'), (7, 'Geschehen'), (8, 'Gesellschaft'), (9, 'Gruppe'),
    (10, 'Koerper'), (11, 'Kognition'), (12, 'Kommunikation'), (13, 'Konkurrenz'), (14, 'Kontakt'),
    (15, 'Lokation'), (16, 'Menge'), (17, 'Mensch'), (18, 'Motiv'), (19, 'Nahrung'),
    (20, 'natGegenstand'), (21, 'natPhaenomen'), (22, 'Ort'), (23, 'Pertonym'), (24, 'Perzeption'),
    (25, 'Pflanze'), (26, 'Relation'), (27, 'Substanz'), (28, 'Tier'), (29, 'Zeit'), (30, 'Tops'),
    (31, 'Verhalten'), (32, 'Veraenderung'), (33, 'Schoepfung');
INSERT INTO con_rel_type_table VALUES (0, 'has_hypernym', 'revert', 'has_hyponym'),
    (1, 'is_related_to', 'both', NULL), (2, 'has_holonym', 'revert', 'has_meronym'),
    (3, 'has_meronym', 'revert', 'has_holonym'), (4, 'entails', 'one', NULL), (5, 'causes', 'one', NULL),
    (6, 'has_component_meronym', 'revert', 'has_component_holonym'),
    (7, 'has_member_meronym', 'revert', 'has_member_holonym'),
    (8, 'has_portion_meronym', 'revert', 'has_portion_holonym'),
    (9, 'has_substance_meronym', 'revert', 'has_substance_holonym');
INSERT INTO lex_rel_type_table VALUES (0, 'has_antonym', 'both', NULL), (1, 'has_pertainym', 'one', NULL),
    (2, 'has_arg2', 'one', NULL), (3, 'has_arg1', 'one', NULL), (4, 'has_participle', 'one', NULL);
INSERT INTO frame_type_table VALUES (0, 'NN'), (1, 'NN.AN'), (2, 'NN.DN'), (3, 'NN.AN.DN'), (4, 'NN.BL'),
    (5, 'NN.BD'), (6, 'NN.Az'), (7, 'NN.AN.Az'), (8, 'NN.Pp'), (9, 'NN.AR'), (10, 'NN.DS'),
    (11, 'NN.PP'), (12, 'NN.Bt'), (13, 'NN.BT'), (14, 'NN.Bl'), (15, 'NN.Bm'), (16, 'NN.BM');
INSERT INTO ewn_rel_table VALUES (0, 'synonym'), (1, 'near_synonym'), (2, 'has_hypernym'),
    (3, 'has_hyponym'), (4, 'xpos_near_synonym');
INSERT INTO compound_property_table VALUES (0, 'Affixoid'), (1, 'Konfix'), (2, 'Eigenname'),
    (3, 'Abkuerzung'), (4, 'opaquer Kopf'), (5, 'Fremdwort');
INSERT INTO compound_category_table VALUES (0, 'Nomen'), (1, 'Verb'), (2, 'Adjektiv'), (3, 'Adverb'),
    (4, 'Praeposition'), (5, 'Partikel'), (6, 'Pronomen'), (7, 'Phrase');
INSERT INTO log_cell_table (id, table_name, cell_name) VALUES
    (0, 'synset_table', 'all'), (1, 'lex_unit_table', 'all'), (2, 'con_rel_table', 'all'),
    (3, 'lex_rel_table', 'all'), (4, 'frame_table', 'all'), (5, 'example_table', 'all'),
    (6, 'ili_table', 'all'), (7, 'ili_pwn20_synonym_table', 'all'), (8, 'wkn_sense_table', 'all'),
    (9, 'compound_table', 'all'), (10, 'compound_table', 'modifier1'), (11, 'compound_table', 'modifier2'),
    (12, 'compound_table', 'mod1_lu_id'), (13, 'compound_table', 'mod2_lu_id'),
    (14, 'compound_table', 'mod1_property'), (15, 'compound_table', 'mod2_property'),
    (16, 'compound_table', 'mod1_category'), (17, 'compound_table', 'mod2_category'),
    (18, 'compound_table', 'splitting'), (19, 'compound_table', 'head'), (20, 'compound_table', 'head_lu_id'),
    (21, 'compound_table', 'head_property'), (22, 'example_table', 'text'),
    (23, 'example_table', 'frame_type_id'), (24, 'ili_table', 'gn_lex_unit_id'),
    (25, 'ili_table', 'ewn_relation'), (26, 'ili_table', 'pwn_word'), (27, 'ili_table', 'pwn20_id'),
    (28, 'ili_table', 'pwn30_id'), (29, 'ili_table', 'source'), (30, 'lex_unit_table', 'orth_form'),
    (31, 'lex_unit_table', 'orth_var'), (32, 'lex_unit_table', 'old_orth_form'),
    (33, 'lex_unit_table', 'old_orth_var'), (34, 'lex_unit_table', 'source'),
    (35, 'lex_unit_table', 'named_entity'), (36, 'lex_unit_table', 'artificial'),
    (37, 'lex_unit_table', 'style_marking'), (38, 'lex_unit_table', 'comment'),
    (39, 'synset_table', 'word_category_id'), (40, 'synset_table', 'word_class_id'),
    (41, 'synset_table', 'paraphrase'), (42, 'synset_table', 'comment');
INSERT INTO id_generation_table (generated_key, generated_value) VALUES ('lex_rel_id', 0), ('example_id', 0),
    ('frame_id', 0), ('ili_id', 0), ('synset_id', 1), ('lex_unit_id', 1), ('con_rel_id', 0), ('log_id', 0),
    ('wiktionary_id', 0), ('compound_id', 0), ('ili_pwn20_synonym_id', 0);
INSERT INTO synset_table (id, word_class_id, word_category_id, paraphrase, comment)
    VALUES (0, 30, 1, 'Root of the graph', 'This is a built-in Synset');
INSERT INTO lex_unit_table (id, synset_id, orth_form, source, named_entity, artificial, style_marking, old_orth_form, old_orth_var, orth_var, comment)
    VALUES (0, 0, 'ROOT', 'core', false, true, false, NULL, NULL, NULL, 'This is a built-in Lexical-Unit');
